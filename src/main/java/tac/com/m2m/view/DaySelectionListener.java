package tac.com.m2m.view;

/**
 * Observador de selecao de dia
 */
public interface DaySelectionListener {
    /**
     * @param offset o offset a partir de hoje
     */
    void onDaySelected(final DayOffset offset);
}
