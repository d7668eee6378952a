package unnamed;

/**
 * Tells the detail page's buy-button modes apart. Written from its caller (ProductdetailClickLogic):
 * the deposit modes of the new deposit flow (22 immediate, 25, 30), unlike the older deposit modes
 * 8, 29 and 34, pay the deposit on the mall's wap deposit page.
 */
public final class ButtonModeChecker {
    private ButtonModeChecker() {
    }

    public static boolean isWapDepositMode(int buttonMode) {
        return buttonMode == 22 || buttonMode == 25 || buttonMode == 30;
    }
}
