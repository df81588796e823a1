/*
 * Stand-in for the board's driver, not the real thing: library drvstatus with DrvStatus's natives
 * over one board, number 0, kept in memory. A real board's libdrvstatus on java.library.path
 * replaces it.
 */
#include <jni.h>

static int test_config, mode, raw_mode, enabled;

#define BOARD(brdnum) ((brdnum) == 0)

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DrvStatus_getBoardNumber(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DrvStatus_getTestConfig(JNIEnv *env, jobject self, jint brdnum)
{
    return BOARD(brdnum) ? test_config : -1;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DrvStatus_getMode(JNIEnv *env, jobject self, jint brdnum)
{
    return BOARD(brdnum) ? mode : -1;
}

JNIEXPORT jint JNICALL Java_com_ellarel_gui_DrvStatus_getRawMode(JNIEnv *env, jobject self, jint brdnum)
{
    return BOARD(brdnum) ? raw_mode : -1;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DrvStatus_setTestConfig(JNIEnv *env, jobject self, jint brdnum, jint testcfg)
{
    if (BOARD(brdnum))
        test_config = testcfg;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DrvStatus_setMode(JNIEnv *env, jobject self, jint brdnum, jint value)
{
    if (BOARD(brdnum))
        mode = value;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DrvStatus_setRawMode(JNIEnv *env, jobject self, jint brdnum, jint rawmode)
{
    if (BOARD(brdnum))
        raw_mode = rawmode;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DrvStatus_cmdEnable(JNIEnv *env, jobject self, jint brdnum)
{
    if (BOARD(brdnum))
        enabled = 1;
}

JNIEXPORT void JNICALL Java_com_ellarel_gui_DrvStatus_cmdDisable(JNIEnv *env, jobject self, jint brdnum)
{
    if (BOARD(brdnum))
        enabled = 0;
}
