package com.lanritor.video.entity

import androidx.annotation.Keep

/**
 * A bottom tab: its title with the icons for the checked and the unchecked state.
 */
@Keep
class BottomResourceData(val title: String, val checkedIcon: Int, val uncheckedIcon: Int) {
    val getTitle: () -> String = { title }
}
