/*
 * Stand-in for the board and its driver, not the real thing: library driverinfo with DriverInfoGen's
 * natives over a board kept in memory. A real board's libdriverinfo on java.library.path replaces it.
 */
#include <jni.h>

#define ENGINES 4
#define SAMPLE_PERIOD 1000 /* what each DMA reading adds to an engine's active or wait time */
#define PACKET_OVERHEAD 24 /* header bytes each packet carries on the link */

enum { ENABLE_LOOPBACK, CHECKER, GENERATOR, CHECKER_GEN };

static int link_speed = 2, link_width = 8, ddr_calib;
static struct { int running, mode, size, lat, lwt; } eng[ENGINES];

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    ddr_calib = 1; /* the DDR calibrates when the driver starts */
    return JNI_VERSION_1_6;
}

static int running_engines(void)
{
    int n = 0;
    for (int e = 0; e < ENGINES; e++)
        n += eng[e].running;
    return n;
}

/* Gb/s a running engine moves: its share of the link, less packet overhead; 0 when idle. */
static float lbr(int e)
{
    if (!eng[e].running)
        return 0;
    float lane = link_speed < 3 ? 2.5f * link_speed * 8 / 10 : 8.0f * 128 / 130;
    return lane * link_width / running_engines() * eng[e].size / (eng[e].size + PACKET_OVERHEAD);
}

static jobject field(JNIEnv *env, jobject self, const char *name, const char *sig)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, sig);
    return f ? (*env)->GetObjectField(env, self, f) : NULL;
}

static jobject element(JNIEnv *env, jobject self, const char *name, const char *sig, int i)
{
    jobject array = field(env, self, name, sig);
    return array ? (*env)->GetObjectArrayElement(env, array, i) : NULL;
}

/* Hands the readings to the holder's own setter; -1 when the holder or setter is missing. */
static int set(JNIEnv *env, jobject holder, const char *setter, const jint *ints, const jfloat *floats, int n)
{
    if (!holder)
        return -1;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, holder), setter, ints ? "([I)V" : "([F)V");
    if (!m)
        return -1;
    jarray array;
    if (ints) {
        array = (*env)->NewIntArray(env, n);
        (*env)->SetIntArrayRegion(env, array, 0, n, ints);
    } else {
        array = (*env)->NewFloatArray(env, n);
        (*env)->SetFloatArrayRegion(env, array, 0, n, floats);
    }
    (*env)->CallVoidMethod(env, holder, m, array);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

static int bad_test(int engine, int mode, int size)
{
    return engine < 0 || engine >= ENGINES || mode < ENABLE_LOOPBACK || mode > CHECKER_GEN || size <= 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1PCIstate(JNIEnv *env, jobject self)
{
    jint v[] = { 1, link_speed, link_width };
    return set(env, field(env, self, "pciState", "Lcom/ellarel/gui/PCIState;"), "setStats", v, NULL, 3);
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1EngineState(JNIEnv *env, jobject self)
{
    for (int e = 0; e < ENGINES; e++) {
        jint v[] = { e, eng[e].running, eng[e].mode, eng[e].size };
        if (set(env, element(env, self, "engState", "[Lcom/ellarel/gui/EngState;", e), "setStats", v, NULL, 4))
            return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1DMAStats(JNIEnv *env, jobject self)
{
    for (int e = 0; e < ENGINES; e++) {
        if (eng[e].running)
            eng[e].lat += SAMPLE_PERIOD;
        else
            eng[e].lwt += SAMPLE_PERIOD;
        jfloat v[] = { e, lbr(e), eng[e].lat, eng[e].lwt };
        if (set(env, element(env, self, "dmaStats", "[Lcom/ellarel/gui/DMAStats;", e), "setDMAStats", NULL, v, 4))
            return -1;
    }
    return 0;
}

/* Generator sends, checker receives, loopback and checker-generator do both. */
JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1TRNStats(JNIEnv *env, jobject self)
{
    jfloat v[] = { 0, 0 };
    for (int e = 0; e < ENGINES; e++) {
        if (eng[e].mode != CHECKER)
            v[0] += lbr(e);
        if (eng[e].mode != GENERATOR)
            v[1] += lbr(e);
    }
    return set(env, field(env, self, "trnStats", "Lcom/ellarel/gui/TRNStats;"), "setTRNStats", NULL, v, 2);
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1SWStats(JNIEnv *env, jobject self)
{
    return 0;
}

/* Rails in mV, droop and die temperature following the running engines; the in-memory link loses
 * nothing, so the four error counts stay 0. */
JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_get_1PowerStats(JNIEnv *env, jobject self)
{
    int n = running_engines();
    jint v[] = { 1000 - 4 * n, 1800 - 2 * n, 1000 - 3 * n, 1000 - n, 40 + 5 * n, 0, 0, 0, 0 };
    return set(env, field(env, self, "powerStats", "Lcom/ellarel/gui/PowerStats;"), "setStats", v, NULL, 9);
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_startTest(JNIEnv *env, jobject self, jint engine, jint testmode, jint maxsize)
{
    if (bad_test(engine, testmode, maxsize))
        return -1;
    eng[engine].running = 1;
    eng[engine].mode = testmode;
    eng[engine].size = maxsize;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_stopTest(JNIEnv *env, jobject self, jint engine, jint testmode, jint maxsize)
{
    if (bad_test(engine, testmode, maxsize))
        return -1;
    eng[engine].running = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DriverInfoGen_flush(JNIEnv *env, jobject self)
{
    for (int e = 0; e < ENGINES; e++)
        eng[e].lat = eng[e].lwt = 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_setLinkSpeed(JNIEnv *env, jobject self, jint value)
{
    if (value < 1 || value > 3)
        return -1;
    link_speed = value;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_setLinkWidth(JNIEnv *env, jobject self, jint value)
{
    if (value != 1 && value != 2 && value != 4 && value != 8)
        return -1;
    link_width = value;
    return 0;
}

static int set_int(JNIEnv *env, jobject holder, const char *name, int value)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, holder), name, "I");
    if (f)
        (*env)->SetIntField(env, holder, f, value);
    return f ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DriverInfoGen_LedStats(JNIEnv *env, jobject self)
{
    jobject leds = field(env, self, "ledStats", "Lcom/ellarel/gui/LedStats;");
    if (!leds)
        return -1;
    if (set_int(env, leds, "ddrCalib1", ddr_calib) || set_int(env, leds, "ddrCalib2", ddr_calib)
        || set_int(env, leds, "phy0", eng[0].running) || set_int(env, leds, "phy1", eng[1].running)
        || set_int(env, leds, "phy2", eng[2].running) || set_int(env, leds, "phy3", eng[3].running))
        return -1;
    return 0;
}
