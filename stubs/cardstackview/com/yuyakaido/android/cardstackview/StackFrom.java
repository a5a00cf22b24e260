// Stand-in for yuyakaido CardStackView 1.x's com.yuyakaido.android.cardstackview.StackFrom: the
// side the cards behind the top one show on.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    Top, Bottom
}
