/*
 * Turns request and response exchanges on the shared TCP connection into rx Observables. send()
 * queues the subscriber under the command id of the message's class before sending. The single
 * Response handler registered in the constructor then takes the oldest subscriber for that
 * command, so replies pair with requests first in, first out. query() instead installs a one-shot
 * handler for the reply type, which removes itself on the first message. Both fail at once with
 * NOT_SENT when NetworkState refuses the message.
 */
package com.ixtefen.gxx.network.tcp;

import com.ixtefen.gamecenter.network.Commands;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.wire.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * The gxx screens' requests over the app's TCP connection (network.NetworkState): send() waits for
 * the server's Response to the message's command (answers of one command come in the order of
 * the requests); query() waits for the first reply of the given type. The work starts when the
 * result is subscribed to, on the subscriber's thread; a message that can't be sent, or a
 * Response with a result other than 0, ends in an error.
 */
public final class TcpService {
    /** The error of a request: the Response's result, or NOT_SENT. */
    public static final class TcpException extends IOException {
        /**
         * Used when NetworkState refuses the message, before any Response exists.
         */
        public static final int NOT_SENT = -1;
        public final int result;

        public TcpException(int result) {
            super("request failed: " + result);
            this.result = result;
        }
    }

    private static final TcpService INSTANCE = new TcpService();
    /**
     * Waiting subscribers per command id, oldest first; every access is synchronized on the map
     * itself, since requests and the message handler can run on different threads.
     */
    private final Map<Integer, LinkedList<Subscriber<? super Response>>> waiting = new HashMap<Integer, LinkedList<Subscriber<? super Response>>>();

    private TcpService() {
        // Registered once, for the singleton's whole life, when the class is first used.
        NetworkState.getInstance().addHandler(Response.class, new MessageHandler<Response>() {
            @Override
            public void onMessage(Response response) {
                Subscriber<? super Response> subscriber;
                synchronized (waiting) {
                    LinkedList<Subscriber<? super Response>> queue = waiting.get(response.command);
                    // poll() takes the oldest request for this command and gives null when none is
                    // waiting.
                    subscriber = queue == null ? null : queue.poll();
                }
                // A Response for a command with no waiting request is ignored.
                if (subscriber == null) {
                    return;
                }
                // A null result counts as success; a result of 7 fails the request with
                // TcpException(7).
                if (response.result != null && response.result != 0) {
                    subscriber.onError(new TcpException(response.result));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            }
        });
    }

    public static TcpService getInstance() {
        return INSTANCE;
    }

    public Observable<Response> send(final Message message) {
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super Response> subscriber) {
                // The command comes from the message's class, so the matching Response is expected
                // to carry the same id.
                int command = Commands.idOf(message.getClass());
                synchronized (waiting) {
                    LinkedList<Subscriber<? super Response>> queue = waiting.get(command);
                    if (queue == null) {
                        queue = new LinkedList<Subscriber<? super Response>>();
                        waiting.put(command, queue);
                    }
                    // Queued before sending, so a fast reply can't arrive while no one is waiting
                    // for it.
                    queue.add(subscriber);
                }
                // On refusal the subscriber is taken back out of the queue; otherwise the next
                // Response for this command would go to a request that has already failed.
                if (!NetworkState.getInstance().send(message)) {
                    synchronized (waiting) {
                        waiting.get(command).remove(subscriber);
                    }
                    subscriber.onError(new TcpException(TcpException.NOT_SENT));
                }
            }
        });
    }

    /**
     * The reply is matched by type only, so any message of replyType that arrives while the
     * handler is installed completes this request.
     */
    public <R extends Message> Observable<R> query(final Message message, final Class<R> replyType) {
        return Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(final Subscriber<? super R> subscriber) {
                final MessageHandler<R> handler = new MessageHandler<R>() {
                    @Override
                    public void onMessage(R reply) {
                        // Removed before delivering, so the handler fires only once.
                        NetworkState.getInstance().removeHandler(replyType, this);
                        subscriber.onNext(reply);
                        subscriber.onCompleted();
                    }
                };
                // Installed before sending, so the reply can't be missed.
                NetworkState.getInstance().addHandler(replyType, handler);
                if (!NetworkState.getInstance().send(message)) {
                    NetworkState.getInstance().removeHandler(replyType, handler);
                    subscriber.onError(new TcpException(TcpException.NOT_SENT));
                }
            }
        });
    }
}
