/*
 * Renders a camera display name as anti-aliased bitmap text and packs three sizes of it into one
 * byte buffer, after a fixed-size name block. It can also render a strip of all 128 ASCII glyphs
 * in the same raw format. Both raw formats are a 12-byte little-endian header followed by one
 * alpha byte per pixel, row by row. getData drives the work: setName stores the bracketed name,
 * then getCamNameOsdRaw renders it through renderText for each size and the results are
 * concatenated. The other methods show a bitmap in a dialog or write bytes and bitmaps to external
 * storage.
 */
package com.p2p.extend;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.p2p.extend.utility.AndroidBmpUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Ex_IOCTRLCustomNameFonts {
    // Size of the name block at the start of getData's buffer; the font data always begins at this
    // offset.
    public static final int LEN_NAME = 128;
    public static final int COMMAND = 0x21C;
    public static final int FONT_SIZE_SMALL = 12;
    public static final int FONT_SIZE_MIDDLE = 24;
    public static final int FONT_SIZE_LARGE = 32;
    // Text that getCamNameOsdRaw renders; it is empty until setName is called, and after that it
    // always has surrounding brackets.
    private String displayName = "";

    // The result holds the bytes from getByteCustomName at offset 0, zero-padded up to LEN_NAME,
    // then the large, middle and small renderings back to back, each with its own 12-byte header.
    // setName must run before rendering because getCamNameOsdRaw reads displayName.
    @SuppressWarnings("unused")
    public static byte[] getData(String deviceUID, String displayName) {
        Ex_IOCTRLCustomNameFonts fonts = new Ex_IOCTRLCustomNameFonts();
        fonts.setName(displayName);

        Ex_IOCTRLCustomName name = new Ex_IOCTRLCustomName();
        byte[] nameData = name.getByteCustomName(deviceUID, displayName);
        byte[] largeFont = fonts.getCamNameOsdRaw(FONT_SIZE_LARGE);
        byte[] middleFont = fonts.getCamNameOsdRaw(FONT_SIZE_MIDDLE);
        byte[] smallFont = fonts.getCamNameOsdRaw(FONT_SIZE_SMALL);

        // Example: renderings of 12+200, 12+100 and 12+50 bytes give a buffer of 128 + 374 = 502
        // bytes.
        byte[] data = new byte[LEN_NAME + largeFont.length + middleFont.length + smallFont.length];

        System.arraycopy(nameData, 0, data, 0, nameData.length);
        // 名称区固定占 LEN_NAME 字节，字体数据从其后开始
        int index = LEN_NAME;
        System.arraycopy(largeFont, 0, data, index, largeFont.length);
        index += largeFont.length;
        System.arraycopy(middleFont, 0, data, index, middleFont.length);
        index += middleFont.length;
        System.arraycopy(smallFont, 0, data, index, smallFont.length);

        return data;
    }

    // Always renders in white, but only alpha is kept, so the output bytes do not depend on the
    // colour.
    public byte[] getAscIiFonsRaw(float textSize) {
        return renderAsciiFontsRaw(textSize, Color.WHITE);
    }

    // The header holds width, height and width*height as little-endian ints at offsets 0, 4 and 8,
    // and the pixel bytes follow row by row, so a 40×10 bitmap gives 12 + 400 = 412 bytes.
    private byte[] getCamNameOsdRaw(float textSize) {
        Bitmap bitmap = getCamNameOsd(displayName, textSize);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = new byte[12 + bitmap.getWidth() * bitmap.getHeight()];

        Arrays.fill(data, (byte) 0);

        System.arraycopy(Packet.intToByteArray_Little(bitmap.getWidth()), 0, data, 0, 4);
        System.arraycopy(Packet.intToByteArray_Little(bitmap.getHeight()), 0, data, 4, 4);
        System.arraycopy(Packet.intToByteArray_Little(width * height), 0, data, 8, 4);

        int index = 12;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // The bitmap is ALPHA_8, so the top byte of the returned colour is the coverage
                // level 0–255, and that byte is the only value kept per pixel.
                byte alpha = (byte)(pixel >> 24);
                data[index] = alpha;
                index ++ ;
            }
        }
        return data;
    }

    private byte[] renderAsciiFontsRaw(float textSize, int color) {
        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);

        painter.setTextSize(textSize);
        painter.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        painter.setColor(color);
        painter.setTextAlign(Paint.Align.LEFT);

        // ascent is negative above the baseline, so negating it places the baseline low enough
        // that the tops of the glyphs start at row 0.
        float baseline = -painter.ascent();
        // The typeface is monospace, so the advance of "A" is used as the cell width of every
        // glyph; the fraction is truncated.
        int charWidth = (int) painter.measureText("A");
        int charHeight = (int)(baseline + painter.descent() + 0.5f);
        // 128 个 ASCII 字符自上而下排成一列
        Bitmap  image = Bitmap.createBitmap(charWidth, charHeight * 128, Bitmap.Config.ALPHA_8);
        Canvas  canvas= new Canvas(image);

        // Glyph c sits in the cell that starts at row charHeight*c; with charHeight 14, for
        // example, 'A' (65) has its baseline at 910 + baseline.
        for (int c = 0; c < 128; c++) {
            canvas.drawText(String.valueOf((char) c), 0, charHeight * c + baseline, painter);
        }

        int width = image.getWidth();
        int height = image.getHeight();

        int headSize = 12;
        byte[] data = new byte[headSize + image.getWidth() * image.getHeight()];
        Arrays.fill(data, (byte) 0);

        // Unlike getCamNameOsdRaw, the second header field is the height of one cell, not of the
        // whole strip; the third field is still the full pixel count, for example 10 × 14 × 128 =
        // 17920.
        System.arraycopy(Packet.intToByteArray_Little(charWidth), 0, data, 0, 4);
        System.arraycopy(Packet.intToByteArray_Little(charHeight), 0, data, 4, 4);
        System.arraycopy(Packet.intToByteArray_Little(width * height), 0, data, 8, 4);

        int index = headSize;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                int pixel = image.getPixel(x, y);
                byte alpha = (byte)(pixel >> 24);
                data[index] = alpha;
                index ++ ;
            }
        }

        return data;
    }

    private Bitmap renderText(String text, float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);

        float baseline = -paint.ascent();
        // Width is rounded to the nearest pixel, and height covers ascent plus descent so
        // descenders stay inside the bitmap.
        int width = (int) (paint.measureText(text) + 0.5f);
        int height = (int)(baseline + paint.descent() + 0.5f);
        Bitmap  image = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas  canvas= new Canvas(image);

        canvas.drawText(text, 0, baseline, paint);

        return image;
    }
    public Bitmap getCamNameOsd(String text, float textSize) {
        return renderText(text, textSize, Color.WHITE);
    }

    // Shows the bitmap in a dialog sized to its content, with colorDrawable as the window
    // background; tapping the image closes the dialog.
    public void preview(Context context, Bitmap bitmap, ColorDrawable colorDrawable) {
        final Dialog dialog = new Dialog(context, 3);

        ImageView view = new ImageView(context);

        view.setImageBitmap(bitmap);

        view.setOnClickListener(v -> dialog.dismiss());

        dialog.addContentView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();

        // getWindow can return null; in that case the background and size settings are skipped and
        // the dialog keeps its defaults.
        if( dialogWindow != null ) {
            dialogWindow.setBackgroundDrawable(colorDrawable);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p); //设置生效
        }

        dialog.show();
    }

    public void setName(String name) {
        // The brackets are part of the rendered text, so an empty name still renders as "[]".
        this.displayName = "[" + name + "]";
    }

    public void writeToSdcard(byte[] bitmap, String fileName) {
        // Writes the raw bytes to a file directly under the external storage root; an IOException
        // is only printed, so the caller gets no failure signal.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String fullName = path + fileName;

        try (FileOutputStream outputStream = new FileOutputStream(fullName)) {
            outputStream.write(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void writeBitmapToSdcard(final Context context, Bitmap bitmap, String fileName) {
        try {
            // The file goes to the media scanner only when AndroidBmpUtil.save returns true, and
            // the scan completion callback does nothing.
            if( AndroidBmpUtil.save(bitmap, fileName) ) {
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null, (new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                }));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
