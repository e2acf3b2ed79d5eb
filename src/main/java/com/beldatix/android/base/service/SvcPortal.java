/*
 * Extends ServiceMediator with shared constants, two enums whose toString gives their numeric code
 * as text, and a generic callback for results.
 */
package com.beldatix.android.base.service;

import com.garrilia.mvvmcore.service.ServiceMediator;

public class SvcPortal extends ServiceMediator {

    public static final String CLIENT_ID = "clientId";
    public static final String USER_TYPE = "0";
    public static final String ACCOUNT_TYPE = "2";
    public static final String EMAIL_AUTH_URL = "";

    /**
     * Declaration order does not follow the codes: LOW.ordinal() is 1 but its toString is 3. Use
     * toString to get the code.
     */
    public enum SecurityLevel {
        HIGH(1),
        LOW(3),
        MEDIUM(2);

        private int nCode;

        private SecurityLevel(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    /**
     * Codes follow declaration order, so REGISTER gives 1 and BINDPHONE gives 3.
     */
    public enum ValidateCode {
        REGISTER(1),
        RESETPWD(2),
        BINDPHONE(3);

        private int nCode;

        ValidateCode(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    /**
     * Implementers must use the exact spelling onFaild for the failure callback.
     */
    public interface ResultListener<T> {
        void onSucceed(T result);

        void onFaild(int nErrorCode, String msg);
    }
}
