/**
 * Caches perspective transforms for 4 levels of 6 children each, in static tables that every
 * instance shares. clearLevel sets a level's base transform and marks its entries stale, and
 * computeLevel fills an entry lazily: nodesA gets the base multiplied by a transform built from 2
 * to the power of the child index, and nodesB gets its inverse. Each instance adds a two-int
 * scratch point: putCoordinate maps a point through nodesB into scratch, and getCoordinate maps
 * scratch through nodesA, so a put must come before the matching get. The static tables exist only
 * after a constructor has run since the last reset.
 */
public class CoefficientTables {
    static PerspectiveTransform[] levelNodes;
    static int[][] visitedFlags;
    static PerspectiveTransform[][] nodesA;
    static PerspectiveTransform[][] nodesB;
    /**
     * True until powerOfTwo first fills the table; reset sets it back.
     */
    static boolean initialized = true;
    static int[] powersOfTwo = new int[12];
    int[] scratch;
    static boolean firstUse = true;

    CoefficientTables() {
        boolean FLAG = Config.flag;
        // Only the first instance after class load or reset allocates the shared tables; later
        // instances reuse them.
        if (firstUse) {
            firstUse = false;
            levelNodes = new PerspectiveTransform[4];
            visitedFlags = new int[4][6];
            nodesA = new PerspectiveTransform[4][6];
            nodesB = new PerspectiveTransform[4][6];
            for (int level = 0; level < 4; level++) {
                levelNodes[level] = new PerspectiveTransform();
                for (int child = 0; child < 6; child++) {
                    nodesA[level][child] = new PerspectiveTransform();
                    nodesB[level][child] = new PerspectiveTransform();
                    if (FLAG)
                        break;
                }
                if (FLAG)
                    break;
            }
            powersOfTwo = new int[12];
        }
        // Per-instance point that putCoordinate writes and getCoordinate reads.
        scratch = new int[2];
    }

    static void reset() {
        levelNodes = null;
        visitedFlags = null;
        nodesA = null;
        nodesB = null;
        // Dropping the tables and setting firstUse makes the next constructor rebuild them; static
        // methods called before that find null tables.
        initialized = true;
        powersOfTwo = new int[12];
        firstUse = true;
    }

    static void appendFirst(int level, PerspectiveTransform node) {
        // Reads the cached child-0 transform without calling computeLevel, unlike appendNodeC.
        node.copyFrom(nodesA[level][0]);
    }

    static void clearLevel(int level, PerspectiveTransform node) {
        boolean FLAG = Config.flag;
        levelNodes[level].copyFrom(node);
        // Changing level 0 marks all 24 entries stale; any other level marks only its own 6.
        if (level == 0) {
            for (int i = 0; i < 4; i++) {
                int j = 0;
                while (j < 6) {
                    visitedFlags[i][j] = 0;
                    j++;
                    if (FLAG)
                        break;
                }
                if (FLAG)
                    break;
            }
            if (!FLAG) {
                return;
            }
        }
        int l = 0;
        while (l < 6) {
            visitedFlags[level][l] = 0;
            l++;
            if (FLAG)
                break;
        }
    }

    static void computeLevel(int levelIdx, int childIdx) {
        boolean FLAG = Config.flag;
        // A nonzero flag means this entry's nodesA and nodesB are current until clearLevel clears
        // it.
        if (visitedFlags[levelIdx][childIdx] == 0) {
            visitedFlags[levelIdx][childIdx] = 1;
            nodesA[levelIdx][childIdx].copyFrom(CoefficientTables.levelNodes[levelIdx]);
            if (childIdx > 0) {
                PerspectiveTransform tmpTransform = new PerspectiveTransform();
                Fixed[] coeffArr = new Fixed[6];
                int k = 0;
                while (k < 6) {
                    coeffArr[k] = new Fixed();
                    k++;
                    if (FLAG)
                        break;
                }
                // For child 2, twoK is 4, so entries 0 and 1 come from Fixed.of(3, -8), entries 2
                // and 5 from Fixed.of(1, 4), and entries 3 and 4 are one; child 0 skips this block
                // and keeps the base unchanged.
                int twoK = powerOfTwo(childIdx);
                coeffArr[0] = Fixed.of(twoK - 1, -2 * twoK);
                coeffArr[1].set(coeffArr[0]);
                coeffArr[2] = Fixed.of(1L, twoK);
                coeffArr[5].set(coeffArr[2]);
                coeffArr[3].set(Fixed.ONE);
                coeffArr[4].set(coeffArr[3]);
                tmpTransform.setElements(coeffArr);
                nodesA[levelIdx][childIdx].multiplyBy(tmpTransform);
            }
            nodesA[levelIdx][childIdx].updateCoefficients();
            nodesB[levelIdx][childIdx].invertFrom(nodesA[levelIdx][childIdx]);
            nodesB[levelIdx][childIdx].updateCoefficients();
        }
    }

    static int powerOfTwo(int exp) {
        boolean FLAG = Config.flag;
        // Fills 1, 2, 4 up to 2048 on the first call; exp must lie in 0..11, and children only use
        // 0..5.
        if (initialized) {
            powersOfTwo[0] = 1;
            int idx = 1;
            while (idx < 12) {
                powersOfTwo[idx] = powersOfTwo[idx - 1] << 1;
                idx++;
                if (FLAG)
                    break;
            }
            initialized = false;
        }
        return powersOfTwo[exp];
    }

    void putCoordinate(int childIdx, int levelIdx, int in_x, int in_y) {
        if (levelIdx == 0 && childIdx == 0) {
            // Entry 0,0 stores the point as given, with no transform.
            scratch[0] = in_x;
            scratch[1] = in_y;
            if (!Config.flag) {
                return;
            }
        }
        computeLevel(levelIdx, childIdx);
        nodesB[levelIdx][childIdx].mapPoint(in_x, in_y, scratch);
    }

    void getCoordinate(int childIdx, int levelIdx, int[] out) {
        if (levelIdx == 0 && childIdx == 0) {
            out[0] = scratch[0];
            out[1] = scratch[1];
            if (!Config.flag) {
                return;
            }
        }
        computeLevel(levelIdx, childIdx);
        nodesA[levelIdx][childIdx].mapPoint(scratch[0], scratch[1], out);
    }

    // Rounds the fixed-point result (8 fractional bits) to whole numbers
    void getScaledCoordinate(int childIdx, int levelIdx, int[] out) {
        int[] raw = new int[2];
        getCoordinate(childIdx, levelIdx, raw);
        // Addition binds before the shift, so this is (raw + 128) >> 8: raw 640 gives 3, raw 383
        // gives 1, and -200 gives -1 because the shift rounds toward negative infinity.
        out[0] = raw[0] + 128 >> 8;
        out[1] = raw[1] + 128 >> 8;
    }

    static void appendNodeC(int childIdx, int levelIdx, PerspectiveTransform node) {
        computeLevel(levelIdx, childIdx);
        node.copyFrom(nodesA[levelIdx][childIdx]);
    }

    static void appendNodeD(int childIdx, int levelIdx, PerspectiveTransform node) {
        computeLevel(levelIdx, childIdx);
        node.copyFrom(nodesB[levelIdx][childIdx]);
    }
}
