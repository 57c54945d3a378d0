/*
 * A GridView that lays out all its rows at once and paints divider lines over its cells. onMeasure
 * swaps the height spec for an unbounded AT_MOST one, so the grid reports its full content height.
 * After the children are drawn, dispatchDraw takes the column count from the first child's width
 * and strokes each cell's right and bottom edges. It then adds vertical lines for the empty slots
 * of a short last row.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.selrolin.tea.phone.R;

/**
 * Description：绘制网格线的GridView
 */

public class FixedGridView extends GridView {

    public FixedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedGridView(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode, so the grid may take as much height as all rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines land on top of them.
        super.dispatchDraw(canvas);
        View view = getChildAt(0);
        if (view != null) {
            int columnWidth = view.getWidth();
            // Integer division, so a 1080 px grid with 360 px cells gives 3 columns.
            int columns = getWidth() / columnWidth; //显示的列数
            int childCount = getChildCount();

            // paint
            Paint localPaint = new Paint();
            localPaint.setStrokeWidth(12);
            localPaint.setStyle(Paint.Style.STROKE);
            localPaint.setColor(getContext().getResources().getColor(R.color.line_5));

            // 其中：columns为列数
            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                // With 7 children and 3 columns, indexes 2 and 5 end a row and get only a bottom
                // line. 7 - 7 % 3 = 6, so index 6 (position 7) gets only a right line, and the
                // rest get both. With a full last row no position passes the second test, so those
                // cells also get bottom lines.
                if ((i + 1) % columns == 0) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(), localPaint);   // 画最后一列底部线
                } else if ((i + 1) > (childCount - (childCount % columns))) {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom() , localPaint);// 画底部行，不画最后一列
                } else {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom() , localPaint); // 画其他列 ， 不画底部行
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(), localPaint);  // 画其他行，不画底部行
                }
            }

            // 补全最后行靠右的竖线
            if (childCount % columns != 0) {
                // For 7 children and 3 columns this runs 3 - 1 = 2 times, at the last cell's right
                // edge and one cell width further; the first pass retraces an edge already drawn.
                for (int i = 0; i < columns - childCount % columns; i++) {
                    View lastView = getChildAt(childCount - 1);
                    canvas.drawLine(lastView.getRight() + lastView.getWidth() * i,lastView.getTop(),
                            lastView.getRight()+lastView.getWidth() * i,lastView.getBottom(), localPaint);
                }
            }
        }

    }

}
