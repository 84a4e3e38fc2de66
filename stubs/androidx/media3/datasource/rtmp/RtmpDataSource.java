// Stand-in for RtmpDataSource of media3-datasource-rtmp, which no registry serves: without an RTMP client a
// stream cannot be opened, so open() fails and the player reports an error.
package androidx.media3.datasource.rtmp;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;

public final class RtmpDataSource implements DataSource {
    private Uri uri;

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        throw new IOException("RTMP is not supported: " + uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP source not open");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }

    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }
}
