package app.browser.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IatResultParser {
    /** 讯飞听写结果：每个 ws 的 cw 取第一个候选词 w，依次拼接 */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
                text.append(cw.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            LogUtils.errorLog("IatResultParser", "听写结果解析失败", e);
        }
        return text.toString();
    }
}
