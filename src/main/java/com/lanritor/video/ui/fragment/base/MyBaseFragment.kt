package com.lanritor.video.ui.fragment.base

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments.
 */
abstract class MyBaseFragment : Fragment() {
    /** The page title, shown as the tab title by HomePagerAdapter. */
    var title: String? = null
}
