// Stand-in for the lens library's calls from the host to its client.
package unnamed;

import java.util.concurrent.Future;

public interface ClientCallbacks {
    int getVersionCode();

    void onInitialized(Throwable throwable);

    void onUiReady();

    void onUiReady(boolean observingResult);

    int getStartActivityRequestCode();

    void hatsProxyCall(byte[] bytes);

    void onCloseRequested();

    Future readCachedStartupData();

    void writeCachedStartupData(byte[] responseData);

    void onHostConnected();

    void onHostConnecting();

    void onHostLoading();

    void onHostDisconnected();

    void onNewInstanceRequested();

    void onShutdownRequested();
}
