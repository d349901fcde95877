/*
 * Generic response envelope that Gson fills from every reply, holding a command name, a numeric
 * result code, a message and the typed body.
 */
package com.belrovo.showki.network;

public class HttpResult<T> {

    private String cmd;
    private int resultCode;
    private String resultMessage;
    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Only a code of exactly 1 counts as success. A reply without the code leaves the field at 0
     * and is treated as a failure.
     */
    public boolean isSuccess() {
        return 1 == getResultCode();
    }
}
