/*
 * Builds the chat data for a shared link by crawling the page through WebCrawlService and copying
 * its title, description and icon url onto a new url data object that also holds the original url
 * and the sender fields.
 */
package com.ixtefen.gxx.chat.send;

import com.ixtefen.gxx.base.network.http.WebCrawlService;
import com.ixtefen.gxx.base.task.TaskEnvironment;
import com.ixtefen.gxx.chat.data.GameUrlChatUIData;
import com.ixtefen.gxx.commons.config.FeatureFlags;
import com.ixtefen.gxx.protocol.gson.webcrawl.WebCrawlResponse;

import rx.functions.Func1;
import rx.Observable;

public class SendUrlMessage extends BaseSendMessage<GameUrlChatUIData> {

    private final String url;

    public SendUrlMessage(long senderId, String senderName, String senderAvatar, String senderAvatarKey, String url) {
        super(senderId, senderName, senderAvatar, senderAvatarKey);
        this.url = url;
    }

    @Override
    public Observable<GameUrlChatUIData> buildMessage(final TaskEnvironment env) {
        return env.network.getService(WebCrawlService.CONFIG)
                .crawlPage(url)
                .map(new Func1<WebCrawlResponse, GameUrlChatUIData>() {
                    @Override
                    public GameUrlChatUIData call(WebCrawlResponse pageInfo) {
                        // The local id is taken only inside map, when a crawl response arrives; a
                        // failed crawl passes its error down the Observable and uses no id.
                        long serviceMsgId = FeatureFlags.nextLocalId();
                        GameUrlChatUIData chatData = new GameUrlChatUIData(serviceMsgId, senderId, senderName, senderAvatar, senderAvatarKey);
                        chatData.url = url;
                        chatData.title = pageInfo.title;
                        chatData.description = pageInfo.description;
                        chatData.iconUrl = pageInfo.iconUrl;
                        return chatData;
                    }
                });
    }
}
