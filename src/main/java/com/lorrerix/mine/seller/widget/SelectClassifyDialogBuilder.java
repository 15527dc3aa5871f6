/*
 * Two-level category picker on a three-column options dialog, with the right column hidden. The
 * left column lists top-level category names and the middle lists the children of the selected
 * parent. Scrolling the left column rebuilds the middle and resets the child selection. Confirm
 * hands the selected parent and child, plus null for the unused third slot, to the registered
 * callback.
 */
package com.lorrerix.mine.seller.widget;

import android.content.Context;
import android.view.View;

import com.lorrerix.common.service.widget.dialog.ThreeOptionsDialogBuilder;
import com.lorrerix.mine.seller.model.AuctionClassifyModel;
import com.welnovia.utils.EmptyUtils;

import java.util.List;

/**
 * Description: 选择分类
 */
public class SelectClassifyDialogBuilder extends ThreeOptionsDialogBuilder<AuctionClassifyModel, AuctionClassifyModel, String> {

    /**
     * Picker positions map directly to indexes in this list and in each parent's child list.
     */
    private List<AuctionClassifyModel> mClassifyList;
    private AuctionClassifyModel mSelectedClassify;
    private AuctionClassifyModel mSelectedChildClassify;

    public SelectClassifyDialogBuilder(Context context, List<AuctionClassifyModel> classifyList) {
        super(context);
        mClassifyList = classifyList;
    }

    @Override
    protected void initOptions() {
        mNpRight.setVisibility(View.GONE);
        setLeft();
    }

    private void setLeft() {
        // With a null or empty list no options are set and both selections stay null, so
        // confirming reports nulls.
        if (EmptyUtils.isEmpty(mClassifyList)) {
            return;
        }

        int size = mClassifyList.size();
        String[] classifyDescArray = new String[size];
        for (int i = 0; i < size; i++) {
            classifyDescArray[i] = mClassifyList.get(i).getClassifyName();
        }

        setOneOptions(classifyDescArray);

        // The first entries are preselected so confirming without scrolling still reports a value.
        mSelectedClassify = mClassifyList.get(0);
        setMiddle(mSelectedClassify);
    }

    private void setMiddle(AuctionClassifyModel parentClassify) {
        List<AuctionClassifyModel> childClassifyList = parentClassify.getChildClassify();

        if (EmptyUtils.isNotEmpty(childClassifyList)) {
            int childSize = childClassifyList.size();
            String[] childClassifyArray = new String[childSize];
            for (int i = 0; i < childSize; i++) {
                childClassifyArray[i] = childClassifyList.get(i).getClassifyName();
            }

            setTwoOptions(childClassifyArray);

            mSelectedChildClassify = childClassifyList.get(0);

            mNpMiddle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the column's space so the layout does not shift, and the child is
            // cleared so a child of the previous parent is never reported.
            mNpMiddle.setVisibility(View.INVISIBLE);
            mSelectedChildClassify = null;
        }
    }

    @Override
    protected void onConfirmClick(OnSelectedCallback<AuctionClassifyModel, AuctionClassifyModel, String> onSelectedCallback) {
        // The stored callback field is used; the parameter is ignored.
        if (mOnSelectedCallback != null) {
            mOnSelectedCallback.onSelected(mSelectedClassify, mSelectedChildClassify, null);
        }
    }

    @Override
    protected void onOneValueChange(int picker, int oldVal) {
        // The value passed in is used as the index of the newly selected parent, and the middle
        // column is rebuilt for it.
        mSelectedClassify = mClassifyList.get(oldVal);
        setMiddle(mSelectedClassify);
    }

    @Override
    protected void onTwoValueChange(int picker, int oldVal) {
        mSelectedChildClassify = mSelectedClassify.getChildClassify().get(oldVal);
    }

    @Override
    protected void onThreeValueChange(int picker, int oldVal) {

    }
}
