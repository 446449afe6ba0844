// Stand-in for BadgeView's QBadgeView: a red pill with the number, drawn in the target's parent overlay at the target's top-right corner; 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        setVisibility(GONE);
    }

    /**
     * Adds the badge to the parent's overlay and leaves the target in place, unlike BadgeView,
     * which wraps the target in its own container view.
     */
    public Badge bindTarget(View target) {
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        setVisibility(number == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        place();
        return this;
    }

    /**
     * A negative number shows as its digits here; BadgeView draws a plain dot for it.
     */
    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    // 量出药丸大小，贴在目标右上角（坐标相对目标的父布局）
    private void place() {
        if (target == null) return;
        int h = (int) (paint.getTextSize() * 1.5f);
        int w = (int) Math.max(h, paint.measureText(text()) + h / 2f);
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(target.getRight() - w, target.getTop(), target.getRight(), target.getTop() + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text(), getWidth() / 2f, h / 2 - (fm.ascent + fm.descent) / 2, paint);
    }
}
