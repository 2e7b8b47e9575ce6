/*
 * Wraps a fragment layout whose root is a CoordinatorLayout and holds typed references to its app
 * bar, image, filter container, list and refresh layout. bind is the entry point. It looks up each
 * child by resource ID under the given root and throws a NullPointerException naming the first ID
 * it cannot find. Otherwise it passes the found views to the constructor. The constructor only
 * stores references, so callers can also build an instance from views they already hold.
 */
package com.lanritor.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanritor.videp11.R;

/**
 * 影视分类界面 ViewBinding
 */
public final class FragmentTvboxCategoryBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView rocketImage;

    @NonNull
    public final LinearLayout dynamicFiltersLayout;

    /**
     * bind fills this with the root view itself, so it refers to the same object as rootLayout
     * rather than a separately looked-up child.
     */
    @NonNull
    public final CoordinatorLayout contentCoordinator;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SmartRefreshLayout contentRefresh;

    /**
     * Stores the given views without any checks; the NonNull annotations are the only contract on
     * the arguments.
     */
    public FragmentTvboxCategoryBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView rocketImage,
            @NonNull LinearLayout dynamicFiltersLayout,
            @NonNull CoordinatorLayout contentCoordinator,
            @NonNull RecyclerView contentList,
            @NonNull SmartRefreshLayout contentRefresh
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.rocketImage = rocketImage;
        this.dynamicFiltersLayout = dynamicFiltersLayout;
        this.contentCoordinator = contentCoordinator;
        this.contentList = contentList;
        this.contentRefresh = contentRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // ViewBinding 规范：getRoot() 返回根布局（本类即为 CoordinatorLayout）
        return rootLayout;
    }

    /**
     * 绑定静态工厂，用于返回 ViewBinding 实例
     */
    @NonNull
    public static FragmentTvboxCategoryBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first absent view; the message appends the
        // full resource name, so a missing appBarLayout gives text ending in id/appBarLayout.
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.appBarLayout)));
        }
        
        final ImageView rocketImage = ViewBindings.findChildViewById(rootView, R.id.iv_rocket);
        if (rocketImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_rocket)));
        }
        
        final LinearLayout dynamicFiltersLayout = ViewBindings.findChildViewById(rootView, R.id.ll_dynamic_filters);
        if (dynamicFiltersLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.ll_dynamic_filters)));
        }
        
        // 获取 rootView 本身作为 CoordinatorLayout（根布局）
        final CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
        
        final RecyclerView contentList = ViewBindings.findChildViewById(rootView, R.id.rv_content);
        if (contentList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.rv_content)));
        }
        
        // The refresh layout is searched under rootView just like the list, so both only need to
        // exist somewhere below the root, whatever their nesting.
        final SmartRefreshLayout contentRefresh = ViewBindings.findChildViewById(rootView, R.id.srl_content);
        if (contentRefresh == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.srl_content)));
        }
        
        // rootView is cast again here; a root that is not a CoordinatorLayout would already have
        // failed at the earlier cast with a ClassCastException.
        return new FragmentTvboxCategoryBinding(
                (CoordinatorLayout) rootView,
                appBarLayout,
                rocketImage,
                dynamicFiltersLayout,
                contentCoordinator,
                contentList,
                contentRefresh
        );
    }
}
