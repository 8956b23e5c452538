package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The privacy agreement: its state on the backend and the dialog that asks for it.
 */
public class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only asks the backend. It neither reads nor writes LaunchState.
     */
    public void requestAgreementState(IResponse<Boolean> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("agreement/state")).execute(response);
    }

    /**
     * Agreeing stores the state and runs the callback; declining only closes the dialog.
     */
    public void showAgreementDialog(Context context, Function0<Unit> callback) {
        // Back or a touch outside also closes the dialog without agreeing, the same as declining.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(com.obraren.step_obraren.R.string.agreement_message))
                .setPositiveButton(com.obraren.step_obraren.R.string.agreement_agree, (dialog, which) -> {
                    // The state is stored before the callback runs, so code in the callback
                    // already sees isAgreed() as true.
                    LaunchState.setAgreed(true);
                    callback.invoke();
                })
                .setNegativeButton(com.obraren.step_obraren.R.string.agreement_decline, null)
                .show();
    }
}
