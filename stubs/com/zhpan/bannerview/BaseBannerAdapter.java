// Stand-in for BannerViewPager's adapter (com.zhpan.bannerview), which no reachable registry
// serves: the members a banner adapter overrides. No page of the app shows a banner.
package com.zhpan.bannerview;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {
    protected abstract void bindData(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
