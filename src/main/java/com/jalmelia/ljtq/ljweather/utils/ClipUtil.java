/*
 * Wraps the system ClipboardManager to clear it, copy trimmed text into it, and read back the text
 * of the first clip item. Reading returns an empty string instead of null.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipUtil {
    /**
     * 清空剪切板
     */
    public static void clearClipboard(Context context){
        ClipboardManager clipboardManager = (ClipboardManager) context.
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // The current clip is set again, then the text is overwritten with null. Any
                // exception is ignored, so a failed clear goes unreported.
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setText(null);
            }catch (Exception e){
            }
        }
    }

    /**
     * 复制内容到剪切板
     */
    public static void copy(Context context, String content) {

        // Whitespace-only content passes this check and is copied as an empty string after
        // trimming.
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content.trim());
            // This call runs last and replaces the earlier text, so the clipboard ends up holding
            // the trimmed content.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content.trim()));
        }
    }

    /**
     * 获取剪切板内容
     */
    public static String getClipContent(Context context) {
        String content = "";
        ClipboardManager mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboard != null) {
            ClipData primaryClip = mClipboard.getPrimaryClip();
            if (primaryClip == null) return content;

            // Only item 0 is read. Its text, styled or not, is turned into a plain String, and
            // null text gives an empty result.
            if (mClipboard.hasPrimaryClip() && mClipboard.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item item;
                try {
                    item = mClipboard.getPrimaryClip().getItemAt(0);
                } catch (Exception e) {
                    return content;
                }
                if (item != null) {
                    content = item.getText() == null ? "" : String.valueOf(item.getText());
                    if (!TextUtils.isEmpty(content)) {
                        return content;
                    }
                }
            }
        }
        return content;
    }
}
