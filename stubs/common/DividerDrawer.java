package common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the divider painter of the item-decoration library that spacing/SpacingItemDecoration
 * was copied from (not served): fills the spacing beside a child with one colour. The horizontal
 * spacing is the width of the left and right strips, the vertical spacing the height of the top
 * and bottom strips; strips sit outside the child's bounds, margins included.
 */
public class DividerDrawer {

    private final Paint paint = new Paint();
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public DividerDrawer(int color, int horizontalSpacing, int verticalSpacing) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    private static RecyclerView.LayoutParams params(View child) {
        return (RecyclerView.LayoutParams) child.getLayoutParams();
    }

    public void drawLeft(View child, Canvas c) {
        RecyclerView.LayoutParams p = params(child);
        int right = child.getLeft() - p.leftMargin;
        c.drawRect(right - horizontalSpacing, child.getTop() - p.topMargin - verticalSpacing,
                right, child.getBottom() + p.bottomMargin + verticalSpacing, paint);
    }

    public void drawRight(View child, Canvas c) {
        RecyclerView.LayoutParams p = params(child);
        int left = child.getRight() + p.rightMargin;
        c.drawRect(left, child.getTop() - p.topMargin - verticalSpacing,
                left + horizontalSpacing, child.getBottom() + p.bottomMargin + verticalSpacing, paint);
    }

    public void drawTop(View child, Canvas c) {
        RecyclerView.LayoutParams p = params(child);
        int bottom = child.getTop() - p.topMargin;
        c.drawRect(child.getLeft() - p.leftMargin, bottom - verticalSpacing,
                child.getRight() + p.rightMargin, bottom, paint);
    }

    public void drawBottom(View child, Canvas c) {
        RecyclerView.LayoutParams p = params(child);
        int top = child.getBottom() + p.bottomMargin;
        c.drawRect(child.getLeft() - p.leftMargin, top,
                child.getRight() + p.rightMargin, top + verticalSpacing, paint);
    }
}
