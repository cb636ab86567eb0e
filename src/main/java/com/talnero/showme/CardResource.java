package com.talnero.showme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** One pack's download from the server into the cards folder. */
public class CardResource {
    private final TopicCard card;
    private volatile long loaded;
    /** Set on the main thread when the end of the download is reported. */
    boolean finished;
    private volatile boolean cancelled;
    private volatile InputStream stream;

    public CardResource(TopicCard card) {
        this.card = card;
    }

    public TopicCard getCard() {
        return card;
    }

    public long getLoaded() {
        return loaded;
    }

    public long getSize() {
        return card.getSize();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Stops the download, even one waiting on the network. */
    void cancel() {
        cancelled = true;
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Logger.log("CardResource", "close: " + e);
        }
    }

    /**
     * Downloads into a temporary file that becomes cards_<id>.zip only when whole; a cancelled or
     * failed download leaves nothing behind.
     */
    boolean download(Runnable onProgress) {
        String name = "cards_" + card.getId() + ".zip";
        File dir = CardFileHelper.getCardsDir(CardFileHelper.appContext);
        File part = new File(dir, name + ".tmp");
        boolean ok = false;
        try (InputStream in = new URL(ConfigManager.getInstance().getServerUrl(CardFileHelper.appContext)
                + "cards/" + name).openStream(); OutputStream out = new FileOutputStream(part)) {
            stream = in;
            byte[] buffer = new byte[8192];
            for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                loaded += n;
                if (onProgress != null) {
                    onProgress.run();
                }
            }
            ok = !cancelled;
        } catch (IOException e) {
            Logger.log("CardResource", name + " not downloaded: " + e);
        }
        ok = ok && part.renameTo(new File(dir, name));
        part.delete();
        return ok;
    }
}
