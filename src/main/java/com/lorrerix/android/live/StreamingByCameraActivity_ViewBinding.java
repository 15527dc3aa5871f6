/*
 * Binds etMessage and listMessage of a StreamingByCameraActivity by view id and clears them on
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * looks up each id and casts the view to the given class. unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.lorrerix.android.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrerix.android.R;

public class StreamingByCameraActivity_ViewBinding implements Unbinder {
  private StreamingByCameraActivity target;

  @UiThread
  public StreamingByCameraActivity_ViewBinding(StreamingByCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreamingByCameraActivity_ViewBinding(StreamingByCameraActivity target,
      View source) {
    this.target = target;

    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.listMessage = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'listMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamingByCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.listMessage = null;
  }
}
