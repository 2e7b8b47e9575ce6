// Stand-in for AndRatingBar (per.wsj.library), which no reachable registry serves: the platform
// RatingBar.
package per.wsj.library

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

class AndRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall)
