/*
 * Background step of McFlyCaptureSession.saveAndFinish. It names and opens the output file,
 * streams the caller's input into it and records the byte count. It then completes the session's
 * saveResult with the request, or with the failure if any step throws.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

final class SaveAndFinishTask implements Runnable {
    private final McFlyCaptureSession session;
    private final OutputFile outputFile;
    private final InputStream input;
    private final SaveRequest saveRequest;

    public SaveAndFinishTask(McFlyCaptureSession session, OutputFile outputFile, InputStream input, SaveRequest saveRequest) {
        this.session = session;
        this.outputFile = outputFile;
        this.input = input;
        this.saveRequest = saveRequest;
    }

    // Copies the input into the session's output file and completes the save result.
    @Override
    public final void run() {
        McFlyCaptureSession session = this.session;
        OutputFile outputFile = this.outputFile;
        InputStream input = this.input;
        SaveRequest saveRequest = this.saveRequest;
        try {
            File file = session.getFileNamer().createFile(session.sessionName, outputFile);
            OutputStream output = new BufferedOutputStream(session.openOutputStream(file));
            try {
                long bytesWritten = session.getStreamCopier().copy(input, output);
                session.progress.setBytesWritten(bytesWritten);
            } catch (Throwable error) {
                // If the copy fails, the stream is still closed; any close error is added as
                // suppressed, so the copy error stays the one reported.
                try {
                    output.close();
                } catch (Throwable closeError) {
                    Throwables.addSuppressed(error, closeError);
                }
                throw error;
            }
            // Closing flushes the buffer, so it must come before the file is set on the request
            // and the result is published.
            output.close();
            saveRequest.setSource(file);
            session.saveResult.set(saveRequest);
        } catch (Throwable failure) {
            session.saveResult.setException(failure);
        }
    }
}
