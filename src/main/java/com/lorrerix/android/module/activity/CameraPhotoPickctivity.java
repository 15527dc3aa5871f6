/*
 * Lets the user pick images from the device's MediaStore and browse them by folder. loadFolder
 * queries all images synchronously, newest first, to build the folder list in listView. That list
 * is an all-images entry followed by one entry per bucket name, each with its count and newest
 * image. The grid is filled through the LoaderManager: onCreateLoader filters by the selected
 * folder's name unless mFolderId is 0, and onLoadFinished installs a fresh CameraGridPhotoAdapter
 * whose item clicks go to clickPicItem. Picks collect in list, which drives the preview counter
 * and is returned by onSelect.
 */
package com.lorrerix.android.module.activity;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.model.ImageInfoExtra;
import com.lorrerix.android.module.adapter.CameraGridPhotoAdapter;
import com.lorrerix.android.module.adapter.FolderAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.base.BaseImagePagerActivity;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.CheckView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class CameraPhotoPickctivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private GridView gv_pick_pic;
    /**
     * Pre-selected entries from the "list" extra. When non-empty, list is replaced by this same
     * ArrayList, so picks made here land in it too.
     */
    public ArrayList<String> mList;
    private TextView tv_foldName;
    private LinearLayout ll_selectFold;

    private Button btn_addCamera_publish;
    private TextView tv_addCamera_title;
    private RelativeLayout lay_nav;
    /**
     * Position of the chosen entry in the folder list, also used as the loader id. 0 is the
     * all-images entry, which onCreateLoader loads without a filter.
     */
    private int mFolderId = 0;
    private ListView listView;
    private FrameLayout fl_listViewParent;
    private TextView tv_previewFold;
    private CameraGridPhotoAdapter photoAdapter;
    private LinearLayout ll_layoutBottom;
    private FolderAdapter mFolderAdapter;
    /**
     * Picked entries in pick order. checkedNumOf numbers by this order, the preview label shows
     * its size and onSelect returns it.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> thumbList = new ArrayList<>();
    private boolean add;
    private String isFromGame;
    private int competition_id;
    private String competition_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_photo_pickctivity);
        tv_previewFold = findViewById(R.id.tv_previewFold);
        // Loader id 0 matches the initial mFolderId, so the first load shows all images; results
        // come later through onLoadFinished.
        getLoaderManager().initLoader(0, null, this);

        mList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        add = getIntent().getBooleanExtra("add", false);
        isFromGame=getIntent().getStringExtra("isFromGame");
        competition_id = getIntent().getIntExtra("competition_id",0);
        competition_name=getIntent().getStringExtra("competition_name");
        if (mList != null && mList.size() > 0) {
            list = mList;
            tv_previewFold.setText("预览(" + list.size() + ")");
        }
        initView();
    }

    private void initView() {

        tv_addCamera_title = findViewById(R.id.tv_addCamera_title);
        btn_addCamera_publish = findViewById(R.id.btn_addCamera_publish);
        lay_nav = findViewById(R.id.lay_nav);
        gv_pick_pic = findViewById(R.id.gv_pick_pic);

        tv_foldName = findViewById(R.id.tv_foldName);
        ll_selectFold = findViewById(R.id.ll_selectFold);
        ll_layoutBottom = findViewById(R.id.ll_layoutBottom);

        listView = findViewById(R.id.listView);
        fl_listViewParent = findViewById(R.id.fl_listViewParent);

        initListener();
        loadFolder();
    }

    private void initListener() {
        gv_pick_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CameraPhotoPickctivity.this, BaseImagePagerActivity.class);
                Bundle bundleAll = new Bundle();
                // Records the adapter's full image list in allImages and passes only the tapped
                // position and an "all" marker to the pager, not any paths.
                allImages = photoAdapter.allImage;
                bundleAll.putInt("position", position);
                bundleAll.putString("all", "all");
                intent.putExtras(bundleAll);
                startActivity(intent);
            }
        });

        tv_previewFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked the tap does nothing; otherwise the pager gets the picked
                // entries as the "list" extra.
                if (list.size() > 0) {
                    //预览
                    Intent intent = new Intent(CameraPhotoPickctivity.this, BaseImagePagerActivity.class);
                    intent.putExtra("list", list);
                    startActivity(intent);
                }
            }
        });

        // Both the folder-name bar and the overlay itself toggle the overlay, so tapping the
        // overlay area closes it again.
        fl_listViewParent.setOnClickListener(mOnClickFoldName);
        ll_selectFold.setOnClickListener(mOnClickFoldName);
    }

    View.OnClickListener mOnClickFoldName = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fl_listViewParent.getVisibility() == View.VISIBLE) {
                fl_listViewParent.setVisibility(View.INVISIBLE);
            } else {
                fl_listViewParent.setVisibility(View.VISIBLE);
            }
        }
    };

    //把原有的列表分为，所有图片文件夹， 不同的子文件夹
    private void loadFolder() {
        String[] folderProjections = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };

        // Insertion order is kept and rows come newest first, so folders are listed by their
        // newest image and each folder's thumbnail is that newest image.
        LinkedHashMap<String, Integer> folderNamesM = new LinkedHashMap<>();
        LinkedHashMap<String, ImageInfo> folderThumbsM = new LinkedHashMap<>();

        ContentResolver resolver = this.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folderProjections,
                "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Counts rows per bucket name: for rows in buckets A, B, A the maps end as A=2 and B=1,
        // with A's info taken from its first row.
        while (cursor.moveToNext()) {
            String dirName = cursor.getString(2);
            if (!folderNamesM.containsKey(dirName)) {
                folderNamesM.put(dirName, 1);
                folderThumbsM.put(dirName, new
                        ImageInfo(cursor.getString(1), cursor.getString(3)));
            } else {
                Integer o = folderNamesM.get(dirName);
                o += 1;
                folderNamesM.put(dirName, o);
            }
        }
        final List<ImageInfoExtra> folderThumbs = new ArrayList<>();
        // Rewinds to take the newest image overall as the all-images thumbnail, paired with the
        // total row count; an empty result adds no entries at all.
        if (cursor.moveToFirst()) {
            ImageInfo all = new ImageInfo(cursor.getString(1), cursor.getString(3));
            int cou = cursor.getCount();
            folderThumbs.add(new ImageInfoExtra("所有图片", all, cou));
        }
        Set<String> dirNames = folderNamesM.keySet();//获取HashMap集合所有的键，keys.
        for (String name : dirNames) {
            ImageInfo imageInfo = folderThumbsM.get(name);
            int folderSize = folderNamesM.get(name);
            folderThumbs.add(new ImageInfoExtra(name, imageInfo, folderSize));
        }
        cursor.close();
        mFolderAdapter = new FolderAdapter(folderThumbs, this);
        listView.setAdapter(mFolderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFolderAdapter.setSelect((int) id);
                String select = mFolderAdapter.getSelect();
                tv_foldName.setText(select);
                fl_listViewParent.setVisibility(View.INVISIBLE);
                // initLoader reuses an existing loader with the same id, so the old loader is
                // destroyed and the id changed to make onCreateLoader build a query for the new
                // folder. Tapping the current folder again keeps the existing loader and its
                // results.
                if (mFolderId != position) {
                    getLoaderManager().destroyLoader(mFolderId); //销毁原有的加载机制
                    mFolderId = position;
                }
                getLoaderManager().initLoader(mFolderId, null, CameraPhotoPickctivity.this); // 新的id，新的对象

            }
        });
    }

    // 切换图片的选中状态，最多选择6张
    private void clickPicItem(View view) {

        ImageInfo tag = (ImageInfo) view.getTag();
        String path = tag.path;
        String thumbPath = tag.thumbPath;
        CheckView checkView = (CheckView) view;

        if (!checkView.isChecked()) {
            String path1 = UtilHelper.getPath(CameraPhotoPickctivity.this, Uri.parse(path));
            File file = new File(path1);

            // Adding is refused once list holds six entries. addPicked is then called for both
            // path and thumbPath, and adds each to list and to thumbList when not already there.
            if (list.size() == 6) {

                ToastUtils.show("只能选择6张图片");
                return;
            }
            addPicked(path);
            addPicked(thumbPath);
            // The badge shows the 1-based position of path in list.
            checkView.setCheckedNum(checkedNumOf(path));

        } else {
            // Unchecking takes path out of list and thumbPath out of thumbList, first match only
            // in each.
            removePicked(path);
            removeThumbPicked(thumbPath);
        }

        if (list.size() == 0) {
            tv_previewFold.setText("预览");
        } else {
            tv_previewFold.setText("预览(" + list.size() + ")");
        }
        // Redraws the grid so the badges follow the new order.
        photoAdapter.notifyDataSetChanged();
    }

    private void addPicked(String pickedPath) {
        // Each list holds a value at most once; a repeated value is skipped rather than added
        // twice.
        if (!isPicked(pickedPath)) {
            list.add(pickedPath);
        }

        if (!isThumbPicked(pickedPath)) {
            thumbList.add(pickedPath);
        }
    }

    public boolean isPicked(String mPickedPath) {

        for (String s : list) {
            if (s.equals(mPickedPath)) {
                return true;
            }
        }
        return false;
    }

    public boolean isThumbPicked(String mPickedPath) {
        for (String s : thumbList) {
            if (s.equals(mPickedPath)) {
                return true;
            }
        }
        return false;
    }

    private void removePicked(String removePath) {
        // Returns right after removing, so the index shift caused by remove never skips an
        // element.
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (s.equals(removePath)) {
                list.remove(i);
                return;
            }
        }
    }

    private void removeThumbPicked(String removePath) {
        for (int i = 0; i < thumbList.size(); i++) {
            String s = thumbList.get(i);
            if (s.equals(removePath)) {
                thumbList.remove(i);
                return;
            }
        }
    }

    /**
     * Works on a copy of list. For example, list [a, b, c] with url b gives indexOf 1, returned as
     * 2, while a missing url gives Integer.MIN_VALUE.
     */
    public int checkedNumOf(String url) {
        ArrayList<String> sImage = new ArrayList<>(list);
        int index = sImage.indexOf(url);
        if (index == -1) {
            index = Integer.MIN_VALUE;
        } else {
            index++;
        }
        return index;
    }

    private List<String> allImages;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String selection = "";
        String[] selectionArgs = null;
        // The folder comes from mFolderId and the adapter's selection, not from id or args.
        // mFolderId is set before initLoader, so the two agree. Non-zero positions filter by
        // bucket display name as a bound argument.
        if (mFolderId != 0) {
            String fileName = ((FolderAdapter) listView.getAdapter()).getSelect();
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            selectionArgs = new String[]{String.valueOf(fileName)};
        }
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Field initializers run at construction, so this is ready even though it is declared after
     * onCreateLoader. Column order: _ID, DATA, bucket name, width, height, DATA, _ID.
     */
    private String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
    };

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Each load, including after a folder switch, gets a new adapter over the delivered cursor
        // and re-attaches the click handler.
        photoAdapter = new CameraGridPhotoAdapter(this, data, false);
        gv_pick_pic.setAdapter(photoAdapter);
        photoAdapter.setOnItemClick(new CameraGridPhotoAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view) {
                clickPicItem(view);
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Detaches the cursor from the adapter when the loader is reset, so the old cursor is no
        // longer read.
        photoAdapter.swapCursor(null);
    }


    public void onSelect(View view) {
        // Sends list back on the launching intent as the "list" extra with RESULT_OK, then closes.
        setResult(RESULT_OK, getIntent().putExtra("list", list));
        LogUtils.e("-----list :" + list.size());
        finish();
    }
}
