/*
 * Touch-editable overlay that paints either a grid mask or up to three rectangular ROI zones onto
 * an off-screen bitmap, which onDraw copies to the screen. In the motion and private modes, taps
 * toggle and drags fill cells of a columns × rows grid whose state lives in privacyMask, and each
 * change is painted onto maskBitmap through maskCanvas. In AI mode a drag previews a rectangle,
 * and lifting the finger stores it in the first free slot of roiZones, repaints every zone and
 * notifies onRoiZoneCallback. onSizeChanged must run before any drawing, since it sets the cell
 * size and creates the bitmap that onDraw and every paint call use; saveCoordinates holds ROI
 * input until then.
 */
package com.lorsatec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torriza.sighthd.R;
import com.p2p.extend.Ex_IOCTRLROI;

import java.util.ArrayList;
import java.util.Arrays;

public class DrawView extends View {
    private final String tag = DrawView.class.getSimpleName();
    public static final int MASK_TYPE_MOTION = 0;
    public static final int MASK_TYPE_PRIVATE = 1;
    public static final int MASK_TYPE_AI = 2;
    private int maskType = MASK_TYPE_MOTION;

    private Paint maskPaint = new Paint();
    private Paint drawPaint = new Paint();
    private Canvas maskCanvas = new Canvas();
    private Bitmap maskBitmap = null;       // the mask cached in maskBitmap
    private int viewWidth = 0;
    private int viewHeight = 0;
    private GestureDetector gestureDetector;
    private float gridWidth;                // mask grid cell width
    private float gridHeight;               // mask grid cell height

    // (x,y) coordinates
    // x axis columns number
    private int lastX = -1;
    // y axis rows number
    private int lastY = -1;

    // Default motion Columns:5 Rows:5 Total:25 grids cell in motion mask
    // 40x24 : Columns: 40 Rows:24 Total:960
    private float columns = 5, rows = 5;
    /**
     * One byte per cell in row-major order, holding the characters '0' and '1' rather than 0 and
     * 1; cell (2,1) of the 5×5 grid is index 7.
     */
    private byte[] privacyMask = new byte[(int) (columns * rows)];

    // ROI zone variables
    private float downX;
    /**
     * Press point of the current AI gesture, stored by onDown and used as the fixed corner when
     * the finger lifts.
     */
    private float downY;
    private final int[] zoneColors = new int[]{
            R.color.roi_zone1_color,
            R.color.roi_zone2_color,
            R.color.roi_zone3_color
    };
    /**
     * Three, so resetAllRoiZones visits slots 0 to 2.
     */
    private int zoneCount = zoneColors.length;

    /**
     * Coordinates are view pixels. A zone whose bottom value is 0 counts as free in
     * getRoiZoneNonUsedIndex and is skipped when drawing.
     */
    private ArrayList<float[]> roiZones = new ArrayList<>();  // left, top, right, bottom
    /**
     * Twelve values, four per zone, held until the view has a size.
     */
    private int[] savedCoordinates = null;
    private onRoiZoneCallback zoneChangeCallback;

    /**
     * rect is left, top, right and bottom in view pixels; all zeros means the zone was cleared.
     */
    public interface onRoiZoneCallback {
        public void onZoneChange(int zoneNum, float[] rect);
    }

    public DrawView(Context context) {
        super(context);
        init(context);
    }

    public DrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Every touch reaches the gesture detector through the touch listener, and all cells start as
     * '0'; long-press detection is off, so a finger held still before dragging still scrolls.
     */
    public void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Redraws only the stored zones at press time, wiping any preview left by an
                // earlier drag.
                if (maskType == MASK_TYPE_AI) {
                    downX = e.getX();
                    downY = e.getY();
                    DrawRoiRect();
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (maskType == MASK_TYPE_AI) {
                    Log.d(tag, "onSingleTapUp");
                } else {
                    return onTapCell(e);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (maskType == MASK_TYPE_AI) {
                    return onScrollRoi(e1,e2);
                } else {
                    return onGridScroll(e2);
                }
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setLongClickable(false);
        // The listener returns true for every event, so the detector receives the whole gesture
        // stream.
        setOnTouchListener((view, event) -> onTouchEvent(view, event));

        resetMask();
    }

    private boolean onTouchEvent(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // On release in AI mode, the rectangle from the press point to the lift point goes to the
        // first free slot; zero-width or zero-height rectangles, such as a plain tap, are dropped,
        // and with no free slot the index is -1, which setRoiZone ignores.
        if (event.getAction() == MotionEvent.ACTION_UP && maskType == MASK_TYPE_AI) {
            int nonUsedIndex = getRoiZoneNonUsedIndex();
            float[] rect = normalizeRect(downX, downY, event.getX(), event.getY());
            if (rect[2] > rect[0] && rect[3] > rect[1]) {
                setRoiZone(nonUsedIndex, rect);
            }
            return true;
        }
        view.performClick();
        return true;
    }
    @Override
    public void onDraw(Canvas canvas) {
        // maskBitmap is created on every branch of onSizeChanged, so it exists once the view has
        // been sized.
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        super.onDraw(canvas);
    }

    /**
     * Toggles the tapped cell: '0' becomes '1' and is painted dark, anything else becomes '0' and
     * is painted light. The byte changes only if painting succeeded.
     */
    private boolean onTapCell(MotionEvent e) {
        boolean draw = false;

        // 計算點下來的區域是在哪個 grid
        int x = (int) (e.getX() / gridWidth);
        int y = (int) (e.getY() / gridHeight);
        // A tap past the grid edge reads as '0'; setMaskCell then ignores it.
        if (getCellValue(x, y) == '0') {
            // 沒被選取到的情況
            draw = fillCell(x, y);
            if (draw) setMaskCell(x, y, (byte) '1');
        } else {
            // 該 grid 被選取的情況
            draw = clearCell(x, y);
            if (draw) setMaskCell(x, y, (byte) '0');
        }

        if (draw) {
            this.invalidate();
        }

        return draw;
    }

    /**
     * A drag in grid mode only fills and never clears. A cell is painted when the column changed
     * and lies inside the grid, or when the row changed inside the grid onto an unset cell;
     * drawCellRect updates lastX and lastY, so moving within one cell paints it once. With 5
     * columns over 500 pixels, x=250 is column 2.
     */
    private boolean onGridScroll(MotionEvent e) {
        boolean draw = false;

        // Before the first onSizeChanged the cell size is 0 and no cell can be located.
        if (gridWidth <= 0 || gridHeight <= 0) {
            Log.e(tag, "calcGridPosition, mGrid width or height <= 0");
            return false;
        }

        int x = (int) (e.getX() / gridWidth);
        int y = (int) (e.getY() / gridHeight);
        if ((lastX != x && x < columns) ||
                ((lastY != y && y < rows) && (getCellValue(x, y) == '0'))) {
            draw = fillCell(x, y);
            if (draw) setMaskCell(x, y, (byte) '1');
            this.invalidate();
        }

        // Always true, so the scroll is consumed even when nothing was painted.
        return true;
    }

    /**
     * Preview only: resets the bitmap, redraws the stored zones, then draws the dragged rectangle
     * in the colour of the slot it would take; nothing is stored until release. Returns false when
     * no slot is free, so no preview appears.
     */
    private boolean onScrollRoi(MotionEvent e1, MotionEvent e2) {
        int nonUsedIndex = getRoiZoneNonUsedIndex();
        Log.d(tag,"roi nonUsedIndex="+nonUsedIndex+ " onScroll (" + e1.getX() + "," + e1.getY() + ") to (" + e2.getX() + "," + e2.getY() + ")");
        if (nonUsedIndex > -1) {
            DrawRoiRect();
            drawRoiZone(nonUsedIndex, e1.getX(), e1.getY(), e2.getX(), e2.getY());
            this.invalidate();
            return true;
        }
        return false;
    }
    /**
     * A slot whose bottom is 0 counts as free; returns the first such slot, or -1 when none is
     * free or the list is empty.
     */
    private int getRoiZoneNonUsedIndex() {
        for (int i = 0; i < roiZones.size(); i++) {
            if (roiZones.get(i)[3] == 0) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Out-of-range indices, including -1, are ignored with no callback and no redraw.
     */
    private void setRoiZone(int index, float[] rect) {
        if (index >= 0 && index < roiZones.size()) {
            roiZones.set(index, rect);

            if (zoneChangeCallback != null) {
                zoneChangeCallback.onZoneChange(index, rect);
            }
            DrawRoiRect();
        }
    }
    /**
     * Orders the corners so any drag direction gives left ≤ right and top ≤ bottom: (300,200) to
     * (100,50) gives {100,50,300,200}.
     */
    private float[] normalizeRect(float startX, float startY, float endX, float endY) {
        return new float[]{Math.min(startX,endX), Math.min(startY,endY), Math.max(startX,endX), Math.max(startY,endY)};
    }

    /**
     * Swaps in a new blank bitmap at view size, so previews and removed zones vanish, then redraws
     * every defined zone. viewWidth and viewHeight must be above 0, since Bitmap.createBitmap
     * throws for a zero size.
     */
    public void DrawRoiRect() {
        createViewBitmap();
        int index = 0;
        for (float[] rect : roiZones) {
            boolean zoneDefined = rect[rect.length - 1] != 0;
            if (zoneDefined) {
                drawRoiZone(index, rect[0], rect[1], rect[2], rect[3]);
            }
            index++;
        }
        this.invalidate();
    }
    /**
     * Draws a 10-pixel outline in the zone's colour, then the zone's icon inset 20 pixels from the
     * top-left corner; zones past index 2 get the first zone's icon.
     */
    private void drawRoiZone(int zoneNum, float startX, float startY, float endX, float endY) {
        float[] rect = normalizeRect(startX, startY, endX, endY);
        RectF backgroundRect = new RectF(rect[0], rect[1], rect[2], rect[3]);
        drawPaint.setStrokeWidth(10f);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setColor(getResources().getColor(zoneColors[zoneNum <= zoneColors.length ? zoneNum : 0]));
        maskCanvas.drawRect(backgroundRect, drawPaint);

        int imgID = R.drawable.ic_roi_setting_zone1_default;
        switch (zoneNum) {
            case 1:
                imgID = R.drawable.ic_roi_setting_zone2_default;
                break;
            case 2:
                imgID = R.drawable.ic_roi_setting_zone3_default;
                break;
        }
        Drawable vectorDrawable = ContextCompat.getDrawable(getContext(),imgID);
        VectorDrawable vd = (VectorDrawable) vectorDrawable;
        // Icons are drawn at 1.2 times their intrinsic size, so a 40-pixel icon becomes 48.
        int width = (int)(vd.getIntrinsicWidth()*1.2f);
        int height = (int)(vd.getIntrinsicHeight()*1.2f);
        int btnRectStartX = (int)(backgroundRect.left+20);
        int btnRectStartY = (int)(backgroundRect.top+20);
        int btnRectEndX = btnRectStartX + width;
        int btnRectEndY = btnRectStartY + height;

        vectorDrawable.setBounds(btnRectStartX, btnRectStartY, btnRectEndX, btnRectEndY);
        vectorDrawable.draw(maskCanvas);
    }

    /**
     * The zones go out in view pixels together with the current view size.
     */
    public Ex_IOCTRLROI getRoiRectangle() {
        Ex_IOCTRLROI roi = new Ex_IOCTRLROI();
        roi.setRectangleCoordinate(viewWidth, viewHeight, roiZones);
        return roi;
    }
    /**
     * Converts values given in ten-thousandths of the view size into pixels, so 5000 across a
     * 1080-pixel width becomes 540. Needs at least twelve entries and reports each zone to the
     * callback.
     */
    private void setRoiZoneCoordinates(int[] coordinates) {
        // 0,1,2,3 -> zone1; 4,5,6,7 -> zone2; 8,9,10,11 -> zone3
        roiZones.clear();
        for (int i = 0; i < 3; i++) {
            float[] coords = new float[4];
            coords[0] = (float) (coordinates[i * 4] * viewWidth / 10000.0);
            coords[1] = (float) (coordinates[i * 4 + 1] * viewHeight / 10000.0);
            coords[2] = (float) (coordinates[i * 4 + 2] * viewWidth / 10000.0);
            coords[3] = (float) (coordinates[i * 4 + 3] * viewHeight / 10000.0);

            // After clear(), adding at i leaves exactly three slots.
            roiZones.add(i, coords);
            if (zoneChangeCallback != null) {
                zoneChangeCallback.onZoneChange(i, coords);
            }
        }
        DrawRoiRect();
    }
    public void setRoiZoneChangeCallback(onRoiZoneCallback callback) {
        this.zoneChangeCallback = callback;
    }

    /**
     * Recomputes the cell size for the new view, so 1080×648 with the 40×24 private grid gives
     * 27×27 cells, then rebuilds the bitmap for the current mode.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        viewWidth = w;
        viewHeight = h;

        // Calculate grid width and height
        gridWidth = w / columns;
        gridHeight = h / rows;
        if (maskType == MASK_TYPE_AI) {
            if (savedCoordinates != null) {
                setRoiZoneCoordinates(savedCoordinates);
            } else {
                createViewBitmap();
            }
        } else {
            // Grid modes repaint from privacyMask, so cell state survives a resize.
            createMaskBitmap(w, h);
        }

        Log.i(tag, "onSizeChanged, w:" + w + " h:" + h + " grid w:" + gridWidth + " h:" + gridHeight);
    }

    public void saveCoordinates(int[] coordinates) {
        // The array is kept as given, not copied.
        this.savedCoordinates = coordinates;
        // after layout, onSizeChanged will not run again: draw them now
        if (viewWidth > 0 && viewHeight > 0)
            setRoiZoneCoordinates(coordinates);
    }

    // Set mask columns and rows
    public void setColumnsAndRows(int columns, int rows) {
        // Discards the old mask and sets every cell to '0', but neither gridWidth nor gridHeight
        // is recomputed and nothing is repainted; both follow only from the next onSizeChanged.
        this.columns = columns;
        this.rows = rows;
        
        // reset privacy mask arrays
        privacyMask = new byte[(int) (columns * rows)];
        resetMask();
    }

    public int getMaskType() {
        return maskType;
    }

    // Set mask type
    public void setMaskType(int type) {
        // Motion mode uses a 5×5 grid and private mode 40×24, each with all cells reset; AI mode
        // clears existing zone slots and leaves the grid untouched. onSizeChanged picks the bitmap
        // by this type, so set it before layout.
        maskType = type;

        if (maskType == MASK_TYPE_MOTION) {
            this.setColumnsAndRows(5, 5);
        } else if (maskType == MASK_TYPE_PRIVATE) {
            this.setColumnsAndRows(40, 24);
        } else if (maskType == MASK_TYPE_AI) {
            resetAllRoiZones();
        }
    }


    private void resetAllRoiZones() {
        for (int i = 0; i < zoneCount; i++) {
            clearRoiZone(i);
        }
    }
    /**
     * An all-zero rect marks the slot free and reports zeros to the callback.
     */
    public void clearRoiZone(int zoneNum) {
        setRoiZone(zoneNum, new float[]{0, 0, 0, 0});
    }

    public void setRoiZoneFull() {
        resetAllRoiZones();
        // Zone 0 then covers the whole view; nothing happens before three slots exist.
        setRoiZone(0, new float[]{0, 0, viewWidth, viewHeight});
    }

    // Get privacy mask information
    public byte[] getPrivacyMask() {
        // Returns the live array, so edits by the caller change the mask without a repaint.
        return privacyMask;
    }

    // Set privacy mask information
    public void setPrivacyMask(byte[] recevMask) {
        // Copies only when the lengths match, e.g. 960 bytes for the 40×24 grid; the bitmap is not
        // repainted until drawMaskFromArrays or a resize.
        if ((recevMask != null) && (recevMask.length == privacyMask.length)) {
            System.arraycopy(recevMask, 0, privacyMask, 0, privacyMask.length);
        } else {
            Log.e(tag, "setMask, recevMask arrays length not match.");
        }
    }

    /**
     * Packs the mask into an int with bit i set where cell i is '0'; on the 5×5 grid with only
     * cell 0 set to '1', bits 1 to 24 are set, giving 0x1FFFFFE.
     */
    public int getMaskOfInverse() {
        int value = 0;
        for (int i = 0; i < privacyMask.length; i++) {
            if (getMaskValue(i) == '0') {
                value |= (1 << i);
            }
        }

        return value;
    }

    /**
     * Reverses getMaskOfInverse: a set bit makes the cell '0', a clear bit '1'; the bitmap is not
     * repainted.
     */
    public void setMaskOfInverse(int inverseMask) {
        resetMask();

        for (int i = 0; i < privacyMask.length; i++) {
            byte value;
            if ((inverseMask & (1 << i)) != 0) {
                value = '0';
            } else {
                value = '1';
            }

            setMaskValue(i, value);
        }
    }

    // Get mask value
    private byte getMaskValue(int pos) {
        // -1 flags an index outside the array and matches neither '0' nor '1'.
        byte maskValue = -1;

        if ((pos >= 0) && (pos < privacyMask.length)) {
            maskValue = privacyMask[pos];
        }

        return maskValue;
    }

    // Set mask value
    private void setMaskValue(int pos, byte value) {
        if ((pos >= 0) && (pos < privacyMask.length)) {
            privacyMask[pos] = value;
        }
    }

    // Get mask cell value
    private byte getCellValue(int x, int y) {
        // Cells outside the grid read as '0' instead of failing.
        byte maskValue = '0';

        if ((x < 0) || (x >= columns) || (y < 0) || (y >= rows)) {
            return maskValue;
        }

        // Row-major index: cell (3,2) with 5 columns is 2 × 5 + 3 = 13.
        return getMaskValue((int) (y * columns + x));
    }

    // Set mask cell value
    private void setMaskCell(int x, int y, byte value) {
        if ((x < 0) || (x >= columns) || (y < 0) || (y >= rows)) {
            return;
        }

        setMaskValue((int) (y * columns + x), value);
    }

    // Create the mask bitmap at view size and draw the mask cells on it
    private void createMaskBitmap(int w, int h) {
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas.setBitmap(maskBitmap);

        drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        drawPaint.setColor(Color.BLACK);
        // A faint black tint, alpha 15 of 255, over the whole view.
        drawPaint.setAlpha(15);
        maskCanvas.drawRect(0, 0, w, h, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        drawMaskFromArrays();
        Log.d(tag, "createBmpMask, w:" + maskBitmap.getWidth() + " h:" + maskBitmap.getHeight());
    }

    /**
     * A blank, transparent bitmap; AI mode draws no grid tint.
     */
    private void createViewBitmap() {
        maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        maskCanvas.setBitmap(maskBitmap);
    }

    /**
     * Clears only the data; the bitmap keeps its painting until cells are redrawn.
     */
    private void resetMask() {
        Arrays.fill(privacyMask, (byte) '0');
    }

    /**
     * Repaints every cell from privacyMask; bytes other than '0' and '1' leave their cell
     * unpainted.
     */
    public void drawMaskFromArrays() {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                applyCellToCanvas(x, y);
            }
        }
    }

    private void applyCellToCanvas(int x, int y) {
        if (getCellValue(x, y) == '1') {
            fillCell(x, y);
        } else if (getCellValue(x, y) == '0') {
            clearCell(x, y);
        }
    }


    // Refresh
    public void cleanMask() {
        resetMask();
        drawMaskFromArrays();
        this.invalidate();
    }

    /**
     * Splits the grid by column at weightSum/total of the view width: columns whose left edge lies
     * before the split get '1' when leftSide is true and '0' otherwise, the rest the opposite. For
     * 3/5 of 500 pixels with 5 columns, columns 0 to 2 (edges 0, 100, 200) fall left of 300.
     */
    public void fillRows(int weightSum, int total, boolean leftSide) {
        Log.d(tag, "Fill rows, weight "+weightSum+"/"+total+", fill of the "+(leftSide?"Left ":"Right"));
        float widthFillRatio = (float) weightSum / total;
        float fillWidth = viewWidth * widthFillRatio;

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if ((int) (x * gridWidth) < (int) fillWidth) {
                    setMaskCell(x, y, leftSide ? (byte) '1' : (byte) '0');
                } else {
                    setMaskCell(x, y, leftSide ? (byte) '0' : (byte) '1');
                }
                applyCellToCanvas(x, y);
            }
        }


    }

    public void setThreeFifthsOfTheLeft() {
        fillRows(3, 5, true);
        this.invalidate();
    }

    public void setTwoFifthsOfTheRight() {
        // Passes 3/5 with leftSide false, so the left three fifths become '0' and the right two
        // fifths '1'.
        fillRows(3, 5, false);
        this.invalidate();
    }


    /**
     * SRC replaces the cell's pixels with the paint colour instead of blending, so painting a cell
     * again never darkens it further; filled cells use alpha 210 and cleared cells 30.
     */
    private boolean paintCell(int x, int y, int alpha) {
        drawPaint.setColor(Color.BLACK);
        drawPaint.setAlpha(alpha);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        return this.drawCellRect(x, y);
    }

    private boolean fillCell(int x, int y) {
        return this.paintCell(x, y, 210);
    }

    private boolean clearCell(int x, int y) {
        return this.paintCell(x, y, 30);
    }

    /**
     * Records the cell in lastX and lastY for onGridScroll, then draws it one pixel short on the
     * right and bottom so neighbours stay apart; with 100-pixel cells, cell (1,0) spans 100 to 199
     * and the next starts at 200.
     */
    private boolean drawCellRect(int x, int y) {
        if ((this.maskCanvas != null) && (this.drawPaint != null)) {
            this.lastX = x;
            this.lastY = y;

            // (x,y) width and height
            int pos_x = (int) (x * gridWidth);
            int pos_y = (int) (y * gridHeight);
            int w = (int) (pos_x + gridWidth - 1);
            int h = (int) (pos_y + gridHeight - 1);

            maskCanvas.drawRect(pos_x, pos_y, w, h, drawPaint);

            return true;
        }

        Log.e(tag, "drawRectangle, null point exception, cv or drawPaint are null");

        return false;
    }

}
