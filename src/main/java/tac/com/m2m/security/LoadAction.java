/*
 * Load actions paired with fixed integer codes 0 to 4.
 */
package tac.com.m2m.security;

public enum LoadAction {
    NONE(0),
    CHECK_FOR_UPDATE(1),
    LOAD_FULL_TV_GUIDE(2),
    LOAD_MOST_WATCHED(3),
    LOAD_RECOMMENDED(4);

    private int code;

    LoadAction(int code) {
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Inverse of getCode. Any unknown code, such as 7 or -1, falls back to NONE rather than
     * failing.
     */
    public static LoadAction fromCode(int code){
        switch (code){
            case 0:
                return NONE;
            case 1:
                return CHECK_FOR_UPDATE;
            case 2:
                return LOAD_FULL_TV_GUIDE;
            case 3:
                return LOAD_MOST_WATCHED;
            case 4:
                return LOAD_RECOMMENDED;
            default:
                return NONE;
        }
    }
}
