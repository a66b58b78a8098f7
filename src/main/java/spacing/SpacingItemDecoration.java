/*
 * Puts gaps between RecyclerView items and paints dividers in those gaps, leaving the outer edges
 * of the list without gaps. getItemOffsets and onDraw both classify each child with the four
 * static tests, using the span count of a grid or staggered grid (1 otherwise) and the adapter
 * item count, and then pick the same sides. In both orientations the InLine tests decide the left
 * and right edges and the Row tests decide the top and bottom edges. Offsets reserve space on a
 * side, and onDraw asks the DividerDrawer to paint that same side. Staggered grids get spacing and
 * dividers on all four sides of every item.
 */
package spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.DividerDrawer;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * Paints the divider strips, built once with the same half-gap sizes that the offsets use.
   */
  public final DividerDrawer divider;
  public final int horizontalSpacing;
  public final int verticalSpacing;

  /**
   * Each item gets half the gap on each inner side, so neighbours add up to a full gap. The width
   * of 4 gives horizontalSpacing 2, 4 px between columns, and Math.round(1f) gives verticalSpacing
   * 1, 2 px between rows.
   */
  public SpacingItemDecoration(int color) {
    int width = 4;

    horizontalSpacing = Math.round(width / 2f);
    verticalSpacing = Math.round(2 / 2f);
    
    divider = new DividerDrawer(color, horizontalSpacing, verticalSpacing);
  }

  /**
   * Left edge. A vertical grid fills rows, so column 0 is every position divisible by spanCount. A
   * horizontal grid fills each column down the span first, so the first spanCount positions form
   * column 0.
   */
  public static boolean isFirstInLine(int orientation, int position, int spanCount) {
    if (orientation == RecyclerView.VERTICAL) {
      return spanCount == 1 || position % spanCount == 0;
    } else {
      return position < spanCount;
    }
  }

  /**
   * Top edge. In a vertical grid it is the first spanCount positions. In a horizontal grid, where
   * the span runs downward, it is every position divisible by spanCount.
   */
  public static boolean isFirstRow(int orientation, int position, int spanCount ) {
    if (orientation == RecyclerView.VERTICAL) {
      return position < spanCount;
    } else {
      return spanCount == 1 || position % spanCount == 0;
    }
  }

  /**
   * Right edge. In a vertical grid it is the last column, where position + 1 is divisible by
   * spanCount, or any item when spanCount is 1. In a horizontal grid, the item's column counted
   * from 1 as ceil((position + 1) / spanCount) must equal the column count ceil(itemsCount /
   * spanCount).
   */
  public static boolean isLastInLine(int orientation, int position, int spanCount, int itemsCount ) {
    if (orientation == RecyclerView.VERTICAL) {
      if (spanCount != 1 && (position + 1) % spanCount != 0) {
        return false;
      }
    } else {
      // With one item per column, only the final position touches the right edge.
      if (spanCount == 1) {
        if (position + 1 != itemsCount)
          return false;
      } else {
        // With 7 items and spanCount 3: rem is 1 and rows is 3. Position 6 has lineRem 1 and (7 -
        // 1) / 3 + 1 = 3, so it is last; position 5 has lineRem 0 and 6 / 3 = 2, so it is not.
        int rem = itemsCount % spanCount;
        int rows = ((itemsCount - rem) / spanCount) + (rem > 0 ? 1 : 0);
        int lineRem = (position + 1) % spanCount;
        if (lineRem == 0) {
          if (rows != (position + 1) / spanCount)
            return false;
        } else if (rows != (position + 1 - lineRem) / spanCount + 1)
          return false;
      }
    }
    return true;
  }

  /**
   * Bottom edge, the mirror of isLastInLine: the line-count test runs for vertical grids and the
   * divisibility test for horizontal ones. A partial last vertical row still counts as last, so
   * with 7 items in 3 columns only position 6 gets no bottom gap.
   */
  public static boolean isLastRow(int orientation,int position, int spanCount, int itemsCount) {
    if (orientation == RecyclerView.VERTICAL) {
      if (spanCount == 1) {
        if (position + 1 != itemsCount)
          return false;
      } else {
        int rem = itemsCount % spanCount;
        int rows = ((itemsCount - rem) / spanCount) + (rem > 0 ? 1 : 0);
        int lineRem = (position + 1) % spanCount;
        if (lineRem == 0) {
          if (rows != (position + 1) / spanCount)
            return false;
        } else if (rows != (position + 1 - lineRem) / spanCount + 1)
          return false;
      }
    } else {
      if (spanCount != 1 && (position + 1) % spanCount != 0) {
        return false;
      }
    }
	  return true;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    int orientation = RecyclerView.VERTICAL;

    if (layoutManager instanceof LinearLayoutManager) {
      orientation = (((LinearLayoutManager) layoutManager).getOrientation());

      // Layout position, so the edge tests follow where the item sits in the current layout pass.
      int position = parent.getChildLayoutPosition(view);
      boolean isLastRow, isFirstRow, isFirstInLine, isLastInLine;

      int spanCount = 1;
      if (layoutManager instanceof GridLayoutManager)
        spanCount = (((GridLayoutManager) layoutManager)).getSpanCount();
      else if (layoutManager instanceof StaggeredGridLayoutManager)
        spanCount = (((StaggeredGridLayoutManager) layoutManager)).getSpanCount();
      int itemsCount = layoutManager.getItemCount();
      if (orientation == RecyclerView.VERTICAL) {
        isFirstRow = isFirstRow(RecyclerView.VERTICAL, position, spanCount);
        isLastRow = isLastRow(RecyclerView.VERTICAL, position, spanCount, itemsCount);
        isFirstInLine = isFirstInLine(RecyclerView.VERTICAL, position, spanCount);
        isLastInLine = isLastInLine(RecyclerView.VERTICAL, position, spanCount, itemsCount);
        //spanCount == 1 ( linear layout)
        if (spanCount == 1) {
          // A one-column vertical list has only top and bottom gaps: the first item gets a bottom
          // half gap, the last item a top one, and a lone item none.
          if (isFirstRow && isLastRow) {
            outRect.set(0, 0, 0, 0);
            return;
          } else if (isFirstRow) {
            outRect.set(0, 0, 0, verticalSpacing);
            return;
          } else if (isLastRow) {
            outRect.set(0, verticalSpacing, 0, 0);
            return;
          } else {
            outRect.set(0, verticalSpacing, 0, verticalSpacing);
            return;
          }
        }
        // Corners are tested before plain edges so a corner item drops both of its outer sides. A
        // first-row item is also in the last row when itemsCount <= spanCount, which is why the
        // bottom gap is conditional.
        if (isFirstRow && isFirstInLine) {
          outRect.set(0, 0, horizontalSpacing, isLastRow ? 0 : verticalSpacing);
          return;
        } else if (isFirstRow && isLastInLine) {
          outRect.set(horizontalSpacing, 0, 0, isLastRow ? 0 : verticalSpacing);
          return;
        } else if (isLastRow && isFirstInLine) {
          outRect.set(0, verticalSpacing, horizontalSpacing, 0);
          return;
        } else if (isLastRow && isLastInLine) {
          outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
          return;
        } else if (isFirstRow) {
          outRect.set(horizontalSpacing, 0, horizontalSpacing, isLastRow ? 0 : verticalSpacing);
          return;
        } else if (isLastRow) {
          outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
          return;
        } else if (isFirstInLine) {
          outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
          return;
        } else if (isLastInLine) {
          outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
          return;
        } else {
          outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
          return;
        }
      } else {
        // With spanCount above 1, position % spanCount == 0 and (position + 1) % spanCount == 0
        // cannot both hold, so an item is never both first and last row here and no extra bottom
        // check is needed.
        isFirstRow = isFirstRow(RecyclerView.HORIZONTAL, position, spanCount);
        isLastRow = isLastRow(RecyclerView.HORIZONTAL, position, spanCount, itemsCount);
        isFirstInLine = isFirstInLine(RecyclerView.HORIZONTAL, position, spanCount);
        isLastInLine = isLastInLine(RecyclerView.HORIZONTAL, position, spanCount, itemsCount);
        //spanCount == 1 ( linear layout)
        if (spanCount == 1) {
          // A one-row horizontal list has only left and right gaps.
          if (isFirstInLine && isLastInLine) {
            outRect.set(0, 0, 0, 0);
            return;
          } else if (isFirstInLine) {
            outRect.set(0, 0, horizontalSpacing, 0);
            return;
          } else if (isLastInLine) {
            outRect.set(horizontalSpacing, 0, 0, 0);
            return;
          } else {
            outRect.set(horizontalSpacing, 0, horizontalSpacing, 0);
            return;
          }
        }
        if (isFirstInLine && isFirstRow) {
          outRect.set(0, 0, horizontalSpacing, verticalSpacing);
          return;
        } else if (isFirstInLine && isLastRow) {
          outRect.set(0, verticalSpacing, horizontalSpacing, 0);
          return;
        } else if (isLastInLine && isFirstRow) {
          outRect.set(horizontalSpacing, 0, 0, verticalSpacing);
          return;
        } else if (isLastInLine && isLastRow) {
          outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
          return;
        } else if (isFirstInLine) {
          outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
          return;
        } else if (isLastInLine) {
          outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
          return;
        } else if (isFirstRow) {
          outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
          return;
        } else if (isLastRow) {
          outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
          return;
        } else {
          outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
          return;
        }
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      // Staggered items get the same half gap on all four sides, outer edges included.
      outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    int orientation = RecyclerView.VERTICAL;
    if (layoutManager instanceof LinearLayoutManager) {
      orientation = ((LinearLayoutManager) layoutManager).getOrientation();
    }  else if (layoutManager instanceof StaggeredGridLayoutManager) {
      orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
    }

    boolean isLastRow, isFirstRow, isFirstInLine, isLastInLine;
    int spanCount = 1;
    if (layoutManager instanceof GridLayoutManager)
      spanCount = (((GridLayoutManager) layoutManager)).getSpanCount();
    else if (layoutManager instanceof StaggeredGridLayoutManager)
      spanCount = (((StaggeredGridLayoutManager) layoutManager)).getSpanCount();
    // spanCount and itemsCount are read once and shared by the tests for every child.
    int itemsCount = layoutManager.getItemCount();
    if (layoutManager instanceof LinearLayoutManager) {
      // save and restore bracket the whole loop, so the canvas matrix and clip return to their
      // prior state once all dividers are drawn.
      c.save();
      // Only children currently attached are visited, and each one's layout position feeds the
      // same four tests as getItemOffsets.
      for (int i = 0; i < layoutManager.getChildCount(); i++) {
  		  View child = layoutManager.getChildAt(i);
        int position = parent.getChildLayoutPosition(child);
        if (orientation == RecyclerView.VERTICAL) {
          isFirstRow = isFirstRow(RecyclerView.VERTICAL, position, spanCount);
          isLastRow = isLastRow(RecyclerView.VERTICAL, position, spanCount, itemsCount);
          isFirstInLine = isFirstInLine(RecyclerView.VERTICAL, position, spanCount);
          isLastInLine = isLastInLine(RecyclerView.VERTICAL, position, spanCount, itemsCount);
          //spanCount == 1 ( linear layout)
          if (spanCount == 1) {
            // continue skips the grid cases for one-column lists, just as the early returns do in
            // getItemOffsets.
            if (isFirstRow && isLastRow) {
              continue;
            } else if (isFirstRow) {
              divider.drawBottom(child, c);
              continue;
            } else if (isLastRow) {
              divider.drawTop(child, c);
              continue;
            } else {
              divider.drawTop(child, c);
              divider.drawBottom(child, c);
              continue;
            }
          }
          if (isFirstRow && isFirstInLine) {
            divider.drawRight(child, c);
            if (!isLastRow) divider.drawBottom(child, c);
          } else if (isFirstRow && isLastInLine) {
            divider.drawLeft(child, c);
            if (!isLastRow) divider.drawBottom(child, c);
          } else if (isLastRow && isFirstInLine) {
            divider.drawTop(child, c);
            divider.drawRight(child, c);
          } else if (isLastRow && isLastInLine) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
          } else if (isFirstRow) {
            divider.drawLeft(child, c);
            divider.drawRight(child, c);
            if (!isLastRow) divider.drawBottom(child, c);
          } else if (isLastRow) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawRight(child, c);
          } else if (isFirstInLine) {
            divider.drawTop(child, c);
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          } else if (isLastInLine) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawBottom(child, c);
          } else {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          }
        } else {
          isFirstRow = isFirstRow(RecyclerView.HORIZONTAL, position, spanCount);
          isLastRow = isLastRow(RecyclerView.HORIZONTAL, position, spanCount, itemsCount);
          isFirstInLine = isFirstInLine(RecyclerView.HORIZONTAL, position, spanCount);
          isLastInLine = isLastInLine(RecyclerView.HORIZONTAL, position, spanCount, itemsCount);
          //spanCount == 1 ( linear layout)
          if (spanCount == 1) {
            // A one-row horizontal list draws only left and right dividers, matching its offsets.
            if (isFirstInLine && isLastInLine) {
              continue;
            } else if (isFirstInLine) {
              divider.drawRight(child, c);
              continue;
            } else if (isLastInLine) {
              divider.drawLeft(child, c);
              continue;
            } else {
              divider.drawLeft(child, c);
              divider.drawRight(child, c);
              continue;
            }
          }
          if (isFirstInLine && isFirstRow) {
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          } else if (isFirstInLine && isLastRow) {
            divider.drawTop(child, c);
            divider.drawRight(child, c);
          } else if (isLastInLine && isFirstRow) {
            divider.drawLeft(child, c);
            divider.drawBottom(child, c);
          } else if (isLastInLine && isLastRow) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
          } else if (isFirstInLine) {
            divider.drawTop(child, c);
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          } else if (isLastInLine) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawBottom(child, c);
          } else if (isFirstRow) {
            divider.drawLeft(child, c);
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          } else if (isLastRow) {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawRight(child, c);
          } else {
            divider.drawLeft(child, c);
            divider.drawTop(child, c);
            divider.drawRight(child, c);
            divider.drawBottom(child, c);
          }
        }
      }
      c.restore();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      // Every staggered child gets all four dividers, matching its uniform offsets.
      c.save();
      for (int i = 0; i < layoutManager.getChildCount(); i++) {
        View child = layoutManager.getChildAt(i);
        divider.drawLeft(child, c);
        divider.drawTop(child, c);
        divider.drawRight(child, c);
        divider.drawBottom(child, c);
      }
      c.restore();
    }
  }
}
