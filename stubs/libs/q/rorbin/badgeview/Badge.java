// Stand-in for BadgeView's Badge (q.rorbin.badgeview): the number shown over a target view.
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);
}
