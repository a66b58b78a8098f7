/*
 * Test helper that draws a laid-out view tree into an ARGB bitmap, optionally saving it as PNG. It
 * also walks the tree and writes one indented line per shown view, giving its class, id name,
 * visible on-screen bounds, text and content description.
 */
package com.quavoto.smartlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Renders a view tree to PNG and dumps the visible views as text (test helper). */
public final class ScreenDump {
    private ScreenDump() {}

    public static Bitmap render(View root) {
        // Uses the root's current size. Bitmap.createBitmap rejects a width or height of 0, so the
        // root must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap writePng(View root, File out) throws IOException {
        Bitmap bitmap = render(root);
        // getAbsoluteFile gives a bare file name a parent directory. The result of mkdirs is
        // ignored, so a failure to create the directory shows up when the stream is opened.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("Bitmap.compress failed");
            }
        }
        return bitmap;
    }

    public static String dumpVisible(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // isShown is false when this view or any ancestor is not VISIBLE or not attached to a
        // window, so a hidden subtree is skipped whole.
        if (!v.isShown()) return;
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Resource names read better than raw ids. An id with no resource entry makes
                // getResourceEntryName throw, and the id is then printed in hex.
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Uses the clipped, window-relative visible rectangle, written in the form
        // [left,top][right,bottom].
        sb.append(" bounds=").append(r.toShortString());
        if (v instanceof TextView) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (v.getContentDescription() != null) {
            sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
