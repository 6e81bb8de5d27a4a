// A day of a contact record; unset while all parts are 0.
public class RecordDate {

    public int day = 0;
    public int month = 0;
    public int year = 0;

    public boolean isSet() {
        return day != 0 || month != 0 || year != 0;
    }
}
