/*
 * Immutable event that pairs a profile field code with its new text; both are set once in the
 * constructor and only read after that.
 */
package unnamed;

/**
 * 资料修改: the field type (1 name, 2 email, 3 Alipay account, 4 WeChat account) and its new value.
 */
public class EventMessage {

    private final int type;
    private final String content;

    public EventMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
