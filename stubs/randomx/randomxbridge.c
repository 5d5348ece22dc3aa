/* JNI glue stand-in for the app's librandomxbridge: hands all hashing to Debian's librandomx.
 * One global cache (light mode) or dataset (useDataset), guarded by a writer-preferring rwlock;
 * callers keep one VM handle per thread; a VM is (re)built lazily when the seed/mode changes. */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <randomx.h>

typedef struct { randomx_vm *vm; unsigned gen; } Vmh;
static pthread_rwlock_t lk;
static randomx_cache *cache;
static randomx_dataset *ds;
static randomx_flags flags;
static unsigned gen;
static int inited, fullMode;
static unsigned char seed[64];
static jsize seedLen;
static volatile int abortInit;

jint JNI_OnLoad(JavaVM *jvm, void *r) {
    pthread_rwlockattr_t a;
    pthread_rwlockattr_init(&a);
#ifdef __GLIBC__
    pthread_rwlockattr_setkind_np(&a, PTHREAD_RWLOCK_PREFER_WRITER_NONRECURSIVE_NP);
#endif
    pthread_rwlock_init(&lk, &a);
    return JNI_VERSION_1_6;
}

static void release(void) {
    if (ds) randomx_release_dataset(ds);
    if (cache) randomx_release_cache(cache);
    ds = NULL; cache = NULL; inited = 0; gen++;
}

typedef struct { unsigned long from, to; } Part;
static void *dsWork(void *p) {
    Part *q = p;
    for (unsigned long i = q->from; i < q->to && !abortInit; i += 65536)
        randomx_init_dataset(ds, cache, i, (q->to - i < 65536) ? q->to - i : 65536);
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_fenvatec_network_goldigapp_RandomXBridge_initRandomX(
        JNIEnv *e, jclass c, jbyteArray key, jboolean useDataset) {
    unsigned char k[64];
    jsize n = (*e)->GetArrayLength(e, key);
    if (n > 64) n = 64;
    (*e)->GetByteArrayRegion(e, key, 0, n, (jbyte *)k);
    pthread_rwlock_wrlock(&lk);
    if (inited && fullMode == (useDataset != 0) && n == seedLen && !memcmp(k, seed, n)) {
        pthread_rwlock_unlock(&lk);
        return JNI_TRUE;
    }
    release();
    flags = randomx_get_flags();
    if (!(cache = randomx_alloc_cache(flags))) cache = randomx_alloc_cache(flags &= ~RANDOMX_FLAG_JIT);
    if (cache) {
        randomx_init_cache(cache, k, n);
        if (useDataset && (ds = randomx_alloc_dataset(flags))) {
            long nt = sysconf(_SC_NPROCESSORS_ONLN);
            if (nt < 1) nt = 1;
            if (nt > 64) nt = 64;
            pthread_t th[64]; Part pt[64];
            unsigned long items = randomx_dataset_item_count();
            for (long i = 0; i < nt; i++) {
                pt[i].from = items * i / nt; pt[i].to = items * (i + 1) / nt;
                if (pthread_create(&th[i], NULL, dsWork, &pt[i])) { dsWork(&pt[i]); th[i] = 0; }
            }
            for (long i = 0; i < nt; i++) if (th[i]) pthread_join(th[i], NULL);
            if (abortInit) { randomx_release_dataset(ds); ds = NULL; }
            else { randomx_release_cache(cache); cache = NULL; }
        }
        memcpy(seed, k, n);
        seedLen = n;
        fullMode = ds != NULL;
        inited = 1;
    }
    pthread_rwlock_unlock(&lk);
    return inited ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_fenvatec_network_goldigapp_RandomXBridge_createVM(JNIEnv *e, jclass c) {
    return (jlong)(intptr_t)calloc(1, sizeof(Vmh));
}

JNIEXPORT void JNICALL Java_com_fenvatec_network_goldigapp_RandomXBridge_destroyVM(JNIEnv *e, jclass c, jlong h) {
    Vmh *v = (Vmh *)(intptr_t)h;
    if (!v) return;
    if (v->vm) randomx_destroy_vm(v->vm);
    free(v);
}

/* Returns the 32-byte hash, or null if RandomX is not initialised. One handle per thread. */
JNIEXPORT jbyteArray JNICALL Java_com_fenvatec_network_goldigapp_RandomXBridge_hash(
        JNIEnv *e, jclass c, jlong h, jbyteArray in) {
    Vmh *v = (Vmh *)(intptr_t)h;
    unsigned char buf[256], out[32];
    jsize n = (*e)->GetArrayLength(e, in);
    if (!v || n > (jsize)sizeof buf) return NULL;
    (*e)->GetByteArrayRegion(e, in, 0, n, (jbyte *)buf);
    pthread_rwlock_rdlock(&lk);
    if (inited && (!v->vm || v->gen != gen)) {
        if (v->vm) randomx_destroy_vm(v->vm);
        randomx_flags f = ds ? flags | RANDOMX_FLAG_FULL_MEM : flags;
        if (!(v->vm = randomx_create_vm(f, cache, ds))) v->vm = randomx_create_vm(f & ~RANDOMX_FLAG_JIT, cache, ds);
        v->gen = gen;
    }
    int ok = inited && v->vm;
    if (ok) randomx_calculate_hash(v->vm, buf, n, out);
    pthread_rwlock_unlock(&lk);
    if (!ok) return NULL;
    jbyteArray r = (*e)->NewByteArray(e, 32);
    if (r) (*e)->SetByteArrayRegion(e, r, 0, 32, (jbyte *)out);
    return r;
}

/* Frees cache/dataset; safe when nothing is initialised and when called repeatedly. */
JNIEXPORT void JNICALL Java_com_fenvatec_network_goldigapp_RandomXBridge_destroyRandomX(JNIEnv *e, jclass c) {
    abortInit = 1;
    pthread_rwlock_wrlock(&lk);
    release();
    abortInit = 0;
    pthread_rwlock_unlock(&lk);
}
