// Stand-in for com.bitvale.switcher.SwitcherX (see Switcher.kt).
package com.bitvale.switcher

import android.content.Context
import android.util.AttributeSet

class SwitcherX @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switcher(context, attrs)
