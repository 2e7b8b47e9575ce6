// Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums): the side a drawer popup opens on.
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right }
