package com.draderel.commonmodule.view.badegview;

/**
 * 角标：数字为 0 时不画，可设位置、偏移和底色。
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    void hide(boolean animate);
}
