package Utiles.Comparateur;

import java.util.Comparator;

public class CompNulle implements Comparator {

    @Override
    // compare o1 et o2
    public int compare(Object o1, Object o2) {
        // Always answers "greater", even for the same object, so this breaks the comparator
        // contract.
        return 1;
    }
}
