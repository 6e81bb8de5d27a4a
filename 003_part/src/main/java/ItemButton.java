/**
 * One row of a SelectionList: the list icon of the result kind and the row's text.
 */
class ItemButton extends BaseControl {
    private final ScrollList owner;
    public ResultKind kind;
    public IconItem icon = null;
    public TextBuffer text;
    public TextBuffer detail;

    ItemButton(ScrollList owner, ResultKind kind, TextBuffer text, TextBuffer detail) {
        this.owner = owner;
        this.kind = kind;
        this.text = text;
        this.detail = detail;
        // list_icon_contact 40, _phone 41, _sms 42, _text 43, _web 44
        switch (kind.code) {
        case 5:
            icon = new IconItem(40);
            break;
        case 4:
            icon = new IconItem(41);
            break;
        case 3:
            icon = new IconItem(42);
            break;
        case 2:
        case 12:
            icon = new IconItem(44);
            break;
        default:
            icon = new IconItem(43);
            break;
        }
    }
}
