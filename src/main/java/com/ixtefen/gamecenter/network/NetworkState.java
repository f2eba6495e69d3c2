/*
 * Owns a single socket guarded by this object's lock. open() creates it to Endpoint's host and
 * port, starts a daemon reader thread bound to that socket, and writes
 * LoginRequest.resumeMessage() so a new connection signs the stored session back in. The reader
 * decodes frames with Commands.readFrame, and dispatch() hands each message to the handlers listed
 * for its exact class. send() opens on demand and writes under the same lock, so frames from
 * different threads never interleave. When the reader ends, the socket is closed, and if reconnect
 * and enabled are both set, connect() starts a new one.
 */
package com.ixtefen.gamecenter.network;

import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.Message;
import com.logging.core.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's TCP connection to its server: sends framed messages (see Commands) and hands each
 * message that arrives to the handlers registered for its type.
 */
public final class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();
    /**
     * Keyed by the message's exact class and guarded by this object's lock; adding the same
     * handler twice lists it twice.
     */
    private final Map<Class<?>, List<MessageHandler<?>>> handlers = new HashMap<Class<?>, List<MessageHandler<?>>>();
    /**
     * Volatile so that isConnected can read it without the lock; it is only assigned inside
     * synchronized methods.
     */
    private volatile Socket socket;
    private volatile boolean enabled = true;
    private volatile boolean reconnect;

    private NetworkState() {
        // Every connection gets the session-ending check before any sign-in adds its own ErrorInfo
        // handler.
        addHandler(ErrorInfo.class, LoginRequest.SESSION_ENDED);
    }

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        Socket current = socket;
        return current != null && !current.isClosed();
    }

    /** While disabled, the connection is not opened. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether a dropped connection is opened again at once. */
    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    /** Opens the connection in the background when it is not open. */
    public void connect() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    open();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        });
    }

    /** Drops the connection and opens it again. */
    public void reconnect() {
        close();
        connect();
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            // Clearing the field tells the reader of the closed socket not to close again.
            socket = null;
        }
    }

    /**
     * Sends a message, opening the connection first when needed; blocks, so call it off the main
     * thread. Returns false when the message could not be sent.
     */
    public synchronized boolean send(Message message) {
        try {
            // open is re-entered on this thread under the same lock, and it throws while disabled,
            // which makes send return false.
            open();
            OutputStream out = socket.getOutputStream();
            out.write(Commands.frame(message));
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.error(e);
            close();
            return false;
        }
    }

    private synchronized void open() throws IOException {
        if (isConnected()) {
            return;
        }
        if (!enabled) {
            throw new IOException("network disabled");
        }
        // The connect happens while the lock is held, so a concurrent send waits until it finishes
        // or fails.
        final Socket opened = new Socket(Endpoint.tcpHost(), Endpoint.tcpPort());
        socket = opened;
        // The reader captures this socket rather than the field, so it keeps reading its own
        // socket even after a newer one replaces it.
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(opened);
            }
        }, "NetworkState-reader");
        reader.setDaemon(true);
        reader.start();
        // The reader is already running when this goes out, so the server's answer to the resume
        // cannot be missed.
        Message resume = LoginRequest.resumeMessage();
        if (resume != null) {
            opened.getOutputStream().write(Commands.frame(resume));
        }
    }

    private void read(Socket from) {
        try {
            DataInputStream in = new DataInputStream(from.getInputStream());
            while (true) {
                Message message = Commands.readFrame(in);
                if (message != null) {
                    dispatch(message);
                }
            }
        } catch (IOException e) {
            Logger.debug("connection closed: %s", e);
        }
        synchronized (this) {
            // Only the reader of the current socket closes it; a reader whose socket was already
            // replaced leaves the new one alone.
            if (socket == from) {
                close();
            }
        }
        // This also runs after close() or reconnect() ended the read, so with reconnect set, a
        // deliberate close is followed by a new connect.
        if (reconnect && enabled) {
            connect();
        }
    }

    public synchronized <M extends Message> void addHandler(Class<M> type, MessageHandler<M> handler) {
        List<MessageHandler<?>> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<MessageHandler<?>>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public synchronized void removeHandler(Class<? extends Message> type, MessageHandler<?> handler) {
        List<MessageHandler<?>> list = handlers.get(type);
        if (list != null) {
            list.remove(handler);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(Message message) {
        List<MessageHandler<?>> targets;
        synchronized (this) {
            List<MessageHandler<?>> list = handlers.get(message.getClass());
            if (list == null) {
                return;
            }
            // Handlers run on a copy and outside the lock, so a handler may add or remove handlers
            // (LoginRequest.finish does) or call send without a deadlock or a
            // ConcurrentModificationException.
            targets = new ArrayList<MessageHandler<?>>(list);
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(message);
        }
    }
}
