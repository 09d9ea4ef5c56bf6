package app.crypto.decrypt;

import app.crypto.StringLookup;

import app.crypto.sdk.api.CryptoApi;
import app.crypto.sdk.error.DecryptException;

/**
 * Holds the outcome of one decryption in plain fields; callers read getResult and getError after
 * onDecrypt, and a later onDecrypt call overwrites both.
 */
public class DecryptResultHolder implements DecryptFuture
{
    private CryptoApi.DecryptOutput result;
    private Throwable error;

    @Override
    public void askAccessPermissions(CryptoApi.PermissionRequest request)
    {
        // Permissions cannot be requested here, so the decryption fails at once.
        onDecrypt(null, new DecryptException(StringLookup.lookupSecureString("7720")));
    }

    @Override
    public Throwable getError()
    {
        return error;
    }

    @Override
    public CryptoApi.DecryptOutput getResult()
    {
        return result;
    }

    /**
     * Both fields are replaced together, so a failure call with null output clears any earlier
     * result.
     */
    @Override
    public void onDecrypt(CryptoApi.DecryptOutput result, Throwable error)
    {
        this.result = result;
        this.error = error;
    }

    @Override
    public void waitResult() {
        // The result is stored synchronously, so there is nothing to wait for.
    }
}
