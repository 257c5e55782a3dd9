/*
 * Copies text to and reads text from the system clipboard. Both methods use the android.content
 * ClipboardManager on API levels above HONEYCOMB and the android.text one otherwise, and both log
 * and swallow any exception.
 */
package com.selteza.app.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class ClipboardHelper {
    
    /**
     * 拷贝文本到剪贴板.
     * @param context 上下文
     * @param text 文本
     */
    @SuppressLint("NewApi")
    public static void copyText(Context context, String text) {
        try {
            // The comparison is strict, so HONEYCOMB itself takes the android.text branch.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clip = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text);
            } else {
                android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text);
            }
        } catch(Exception ex) {
            // Failures such as a null context are only logged, so the caller gets no signal that
            // nothing was copied.
            Logger.error("ClipboardUtils.copy 异常：");
            Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * 从剪贴板中获取文本，前提是文本不能为空.
     * @param context 上下文
     * @return 剪贴板中的文本
     */
    @SuppressLint("NewApi")
    public static CharSequence pasteText(Context context) {
        // Stays null when the clipboard holds no text or any call throws, so callers must handle a
        // null result.
        CharSequence text = null;
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard.hasText()) {
                    text = clipboard.getText();
                }
            } else {
                @SuppressWarnings("deprecation")
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard.hasText()) {
                    text = clipboard.getText();
                }
            }
        } catch(Exception ex) {
            Logger.error("ClipboardUtils.paste 异常：");
            Logger.error(ex.getMessage(), ex);
        }
        return text;
    }
}
