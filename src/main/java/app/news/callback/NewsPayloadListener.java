/*
 * Callback that receives a NewsPayload once one has been prepared.
 */
package app.news.callback;

import com.news.shorts.model.NewsPayload;

public interface NewsPayloadListener {
    void onPayloadReady(NewsPayload payload);
}
