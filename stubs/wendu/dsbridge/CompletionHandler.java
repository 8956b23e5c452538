// Stand-in for DSBridge's wendu.dsbridge.CompletionHandler (not served): the answer channel of an
// asynchronous JS bridge call (progress data while running, then one completion).
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
