// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud): the dictation recognizer.
// No microphone or speech cloud here: startListening "hears" the text of the system property speech.text
// and answers on the main thread as the real one does; without it, error 20006 (no recording device).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SpeechRecognizer {
    static final int ERROR_NO_RECORD_DEVICE = 20006;
    static final int HEARD_VOLUME = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListeningRunnable pending;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    public void setParameter(String key, String value) {
        // the parameters tune the cloud's dictation; there is no cloud here
    }

    public int startListening(RecognizerListener listener) {
        handler.removeCallbacks(pending);
        String text = System.getProperty("speech.text");
        pending = new ListeningRunnable(listener, text == null ? null : new RecognizerResult(toDictationJson(text)));
        handler.post(pending);
        return 0;
    }

    public void cancel() {
        handler.removeCallbacks(pending);
        pending = null;
    }

    static String toDictationJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : splitWords(text)) {
                JSONObject w = new JSONObject();
                w.put("w", word);
                JSONObject entry = new JSONObject();
                entry.put("cw", new JSONArray().put(w));
                ws.put(entry);
            }
            JSONObject result = new JSONObject();
            result.put("sn", 1);
            result.put("ls", true);
            result.put("ws", ws);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // each Chinese character is a word; other runs are split before their spaces, so the words join back to the text
    static List<String> splitWords(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (Character.isIdeographic(c)) {
                if (current.length() > 0) {
                    words.add(current.toString());
                    current.setLength(0);
                }
                words.add(new String(Character.toChars(c)));
            } else {
                if (Character.isWhitespace(c) && current.length() > 0
                        && !Character.isWhitespace(current.charAt(current.length() - 1))) {
                    words.add(current.toString());
                    current.setLength(0);
                }
                current.appendCodePoint(c);
            }
        }
        if (current.length() > 0) {
            words.add(current.toString());
        }
        return words;
    }
}
