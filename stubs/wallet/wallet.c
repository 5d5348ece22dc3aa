/*
 * Stand-in for the app's native "wallet" library (libwallet.so), which cannot be had here.
 * It keeps the JNI surface of com.fenvatec.network.goldigapp.utils.FenvatecWalletLib and does the
 * work for real in a simplified form:
 *  - keys: a 24-byte random secret (/dev/urandom); spend/view keys and addresses are SHA-256 derived.
 *  - seed: 24 data words (one byte each, 256-word generated list) + 1 checksum word.
 *  - <path>.keys: "FWK1 salt check enc" (hex); check = H(password|salt), enc = secret XOR H'(password|salt).
 *  - <path>: plain text, "height N" then one "sub <index> <address> <label>" line per subaddress.
 *  - node: the text protocol of stubs/node/NodeStub.java over TCP (3 s timeouts); its host name is
 *    resolved through the JVM, so that stubs/hosts applies.
 * getBalance/getDaemonBlockchainHeight return the values stored by the last refreshWallet/connectNode
 * (sendTransaction refreshes after a successful transfer).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <poll.h>
#include <unistd.h>
#include <netdb.h>
#include <pthread.h>
#include <sys/socket.h>
#include <sys/time.h>

#define SEC 24
#define FN(n) JNICALL Java_com_fenvatec_network_goldigapp_utils_FenvatecWalletLib_##n

/* ---- SHA-256 ---- */
static const uint32_t K[64] = {
 0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,
 0xd807aa98,0x12835b01,0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,
 0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,
 0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,0x06ca6351,0x14292967,
 0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
 0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,
 0x19a4c116,0x1e376c08,0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,
 0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};
typedef struct { uint32_t h[8]; uint8_t b[64]; uint64_t n; } Sha;
#define RR(x,k) ((x)>>(k)|(x)<<(32-(k)))
static void blk(Sha *s) {
    uint32_t w[64], a[8], t1, t2; int i;
    for (i = 0; i < 16; i++) w[i] = (uint32_t)s->b[4*i]<<24 | s->b[4*i+1]<<16 | s->b[4*i+2]<<8 | s->b[4*i+3];
    for (; i < 64; i++) w[i] = w[i-16] + (RR(w[i-15],7)^RR(w[i-15],18)^w[i-15]>>3) + w[i-7] + (RR(w[i-2],17)^RR(w[i-2],19)^w[i-2]>>10);
    memcpy(a, s->h, 32);
    for (i = 0; i < 64; i++) {
        t1 = a[7] + (RR(a[4],6)^RR(a[4],11)^RR(a[4],25)) + ((a[4]&a[5])^(~a[4]&a[6])) + K[i] + w[i];
        t2 = (RR(a[0],2)^RR(a[0],13)^RR(a[0],22)) + ((a[0]&a[1])^(a[0]&a[2])^(a[1]&a[2]));
        memmove(a+1, a, 28); a[4] += t1; a[0] = t1 + t2;
    }
    for (i = 0; i < 8; i++) s->h[i] += a[i];
}
static void sinit(Sha *s) {
    static const uint32_t h0[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
    memcpy(s->h, h0, 32); s->n = 0;
}
static void sadd(Sha *s, const void *p, size_t l) {
    const uint8_t *q = p;
    while (l--) { s->b[s->n++ % 64] = *q++; if (s->n % 64 == 0) blk(s); }
}
static void sfin(Sha *s, uint8_t out[32]) {
    uint64_t bits = s->n * 8; uint8_t z = 0x80; int i;
    sadd(s, &z, 1); z = 0;
    while (s->n % 64 != 56) sadd(s, &z, 1);
    for (i = 7; i >= 0; i--) { z = (uint8_t)(bits >> (8*i)); sadd(s, &z, 1); }
    for (i = 0; i < 32; i++) out[i] = (uint8_t)(s->h[i/4] >> (24 - 8*(i%4)));
}
/* out = SHA256(tag | a | b) */
static void H(uint8_t out[32], const char *tag, const void *a, size_t al, const void *b, size_t bl) {
    Sha s; sinit(&s); sadd(&s, tag, strlen(tag)); sadd(&s, a, al); if (b) sadd(&s, b, bl); sfin(&s, out);
}
static void hex(char *o, const uint8_t *p, int n) { for (int i = 0; i < n; i++) sprintf(o + 2*i, "%02x", p[i]); }
static int unhex(uint8_t *o, const char *s, int n) {
    for (int i = 0; i < n; i++) { unsigned v; if (sscanf(s + 2*i, "%2x", &v) != 1) return 0; o[i] = (uint8_t)v; }
    return (int)strlen(s) == 2*n;
}

/* ---- words: 16 x 4 x 4 = 256 three-letter words ---- */
static const char C1[] = "bdfghjklmnprstvz", V[] = "aeio", C2[] = "lnrs";
static void word(char w[4], int i) { w[0] = C1[i>>4]; w[1] = V[(i>>2)&3]; w[2] = C2[i&3]; w[3] = 0; }
static int unword(const char *w) {
    const char *a, *b, *c;
    if (strlen(w) != 3 || !(a = strchr(C1, tolower(w[0]))) || !(b = strchr(V, tolower(w[1]))) || !(c = strchr(C2, tolower(w[2])))) return -1;
    return (int)((a-C1)<<4 | (b-V)<<2 | (c-C2));
}

/* ---- wallet ---- */
typedef struct {
    char path[1024], node[256], primary[80];
    uint8_t sec[SEC], spend[32], view[32];
    int nsub; char **subs, **labels;
    int64_t local_h, daemon_h, balance;
    double hashrate;
} W;
static pthread_mutex_t G = PTHREAD_MUTEX_INITIALIZER;
static volatile int jit = 1;

static void addr(char out[80], const uint8_t body[32]) {
    uint8_t c[32]; H(c, "chk", body, 32, 0, 0);
    out[0] = 'G'; hex(out + 1, body, 32); hex(out + 65, c, 4);
}
static void subaddr(W *w, char out[80], uint32_t idx) {
    uint8_t b[32], i4[4] = {idx>>24, idx>>16, idx>>8, idx}; H(b, "sub", w->view, 32, i4, 4); addr(out, b);
}
static W *wnew(const char *path, const char *node, const uint8_t sec[SEC]) {
    W *w = calloc(1, sizeof *w); uint8_t b[32];
    if (!w) return 0;
    snprintf(w->path, sizeof w->path, "%s", path);
    snprintf(w->node, sizeof w->node, "%s", node ? node : "");
    memcpy(w->sec, sec, SEC);
    H(w->spend, "spend", sec, SEC, 0, 0); H(w->view, "view", sec, SEC, 0, 0);
    H(b, "addr", w->spend, 32, w->view, 32); addr(w->primary, b);
    return w;
}
static void wfree(W *w) {
    for (int i = 0; i < w->nsub; i++) { free(w->subs[i]); free(w->labels[i]); }
    free(w->subs); free(w->labels); memset(w, 0, sizeof *w); free(w);
}
static int addsub(W *w, const char *a, const char *label) {
    char **s = realloc(w->subs, (w->nsub + 1) * sizeof *s); if (!s) return 0; w->subs = s;
    char **l = realloc(w->labels, (w->nsub + 1) * sizeof *l); if (!l) return 0; w->labels = l;
    s[w->nsub] = strdup(a); l[w->nsub] = strdup(label ? label : "");
    for (char *p = l[w->nsub]; *p; p++) if (*p == '\n' || *p == '\r') *p = ' ';
    w->nsub++; return 1;
}
static int wsave(W *w) {
    char tmp[1100]; snprintf(tmp, sizeof tmp, "%s.tmp", w->path);
    FILE *f = fopen(tmp, "w"); if (!f) return 0;
    fprintf(f, "height %lld\n", (long long)w->local_h);
    for (int i = 0; i < w->nsub; i++) fprintf(f, "sub %d %s %s\n", i + 1, w->subs[i], w->labels[i]);
    if (fclose(f) != 0 || rename(tmp, w->path) != 0) { unlink(tmp); return 0; }
    return 1;
}
static int writekeys(W *w, const char *pw) {
    uint8_t salt[16], chk[32], ks[32], enc[SEC]; char line[256], p[1100];
    FILE *r = fopen("/dev/urandom", "rb");
    if (!r || fread(salt, 1, 16, r) != 16) { if (r) fclose(r); return 0; }
    fclose(r);
    H(chk, "pwchk", pw, strlen(pw), salt, 16); H(ks, "pwkey", pw, strlen(pw), salt, 16);
    for (int i = 0; i < SEC; i++) enc[i] = w->sec[i] ^ ks[i];
    strcpy(line, "FWK1 "); hex(line + 5, salt, 16); line[37] = ' ';
    hex(line + 38, chk, 32); line[102] = ' '; hex(line + 103, enc, SEC);
    snprintf(p, sizeof p, "%s.keys", w->path);
    FILE *f = fopen(p, "w"); if (!f) return 0;
    fprintf(f, "%s\n", line);
    return fclose(f) == 0 && wsave(w);
}
static W *wmake(const char *path, const char *pw, const char *node, const uint8_t sec[SEC]) {
    W *w = wnew(path, node, sec);
    if (w && !writekeys(w, pw)) { wfree(w); w = 0; }
    return w;
}
static W *wload(const char *path0, const char *pw, const char *node) {
    char path[1024], p[1100], line[2048], a[128], s[80], c[80], e[80]; uint8_t salt[16], chk[32], chk2[32], ks[32], sec[SEC];
    size_t n = strlen(path0);
    snprintf(path, sizeof path, "%.*s", (int)(n > 5 && !strcmp(path0 + n - 5, ".keys") ? n - 5 : n), path0);
    snprintf(p, sizeof p, "%s.keys", path);
    FILE *f = fopen(p, "r"); if (!f) return 0;
    int ok = fscanf(f, "FWK1 %79s %79s %79s", s, c, e) == 3; fclose(f);
    if (!ok || !unhex(salt, s, 16) || !unhex(chk, c, 32) || !unhex(sec, e, SEC)) return 0;
    H(chk2, "pwchk", pw, strlen(pw), salt, 16);
    if (memcmp(chk, chk2, 32)) return 0;
    H(ks, "pwkey", pw, strlen(pw), salt, 16);
    for (int i = 0; i < SEC; i++) sec[i] ^= ks[i];
    W *w = wnew(path, node, sec); if (!w) return 0;
    if ((f = fopen(path, "r"))) {
        while (fgets(line, sizeof line, f)) {
            long long h; int idx, off = 0;
            line[strcspn(line, "\r\n")] = 0;
            if (sscanf(line, "height %lld", &h) == 1) w->local_h = h;
            else if (sscanf(line, "sub %d %127s %n", &idx, a, &off) == 2) addsub(w, a, off ? line + off : "");
        }
        fclose(f);
    }
    return w;
}

/* ---- node client ---- */
/* resolves host through the JVM's java.net.InetAddress, so that -Djdk.net.hosts.file (stubs/hosts) applies */
static int jresolve(JNIEnv *e, char *host, size_t hn) {
    jclass ia = (*e)->FindClass(e, "java/net/InetAddress"); jstring hs, as = 0; jobject a = 0; int ok = 0;
    if (!ia) { (*e)->ExceptionClear(e); return 0; }
    jmethodID by = (*e)->GetStaticMethodID(e, ia, "getByName", "(Ljava/lang/String;)Ljava/net/InetAddress;");
    jmethodID ha = (*e)->GetMethodID(e, ia, "getHostAddress", "()Ljava/lang/String;");
    if (by && ha && (hs = (*e)->NewStringUTF(e, host))) a = (*e)->CallStaticObjectMethod(e, ia, by, hs);
    if (a && !(*e)->ExceptionCheck(e)) as = (*e)->CallObjectMethod(e, a, ha);
    if (as && !(*e)->ExceptionCheck(e)) {
        const char *s = (*e)->GetStringUTFChars(e, as, 0);
        if (s) { ok = strlen(s) < hn; if (ok) strcpy(host, s); (*e)->ReleaseStringUTFChars(e, as, s); }
    }
    (*e)->ExceptionClear(e);
    return ok;
}
static int nconn(JNIEnv *e, const char *node) {
    char host[256]; const char *c = strrchr(node, ':'); struct addrinfo hi = {0}, *res, *ai; int fd = -1;
    if (!c || c == node || !c[1] || c - node >= (int)sizeof host) return -1;
    snprintf(host, sizeof host, "%.*s", (int)(c - node), node);
    if (host[0] == '[' && host[strlen(host) - 1] == ']') { memmove(host, host + 1, strlen(host)); host[strlen(host) - 1] = 0; }
    if (!jresolve(e, host, sizeof host)) return -1;
    hi.ai_family = AF_UNSPEC; hi.ai_socktype = SOCK_STREAM; hi.ai_flags = AI_NUMERICHOST;
    if (getaddrinfo(host, c + 1, &hi, &res)) return -1;
    for (ai = res; ai && fd < 0; ai = ai->ai_next) {
        if ((fd = socket(ai->ai_family, ai->ai_socktype | SOCK_CLOEXEC, ai->ai_protocol)) < 0) continue;
        int fl = fcntl(fd, F_GETFL), err = 0; socklen_t el = sizeof err; struct pollfd pf = {fd, POLLOUT, 0};
        fcntl(fd, F_SETFL, fl | O_NONBLOCK);
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) && (errno != EINPROGRESS || poll(&pf, 1, 3000) != 1 ||
            getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &el) || err)) { close(fd); fd = -1; continue; }
        fcntl(fd, F_SETFL, fl);
        struct timeval tv = {3, 0};
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv); setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    }
    freeaddrinfo(res);
    return fd;
}
/* sends one request line, reads one reply line into out; 1 on success */
static int nreq(int fd, const char *req, char *out, size_t on) {
    size_t l = strlen(req), k = 0; char ch;
    while (k < l) { ssize_t r = send(fd, req + k, l - k, MSG_NOSIGNAL); if (r <= 0) return 0; k += r; }
    if (send(fd, "\n", 1, MSG_NOSIGNAL) != 1) return 0;
    for (k = 0;;) {
        if (recv(fd, &ch, 1, 0) != 1) return 0;
        if (ch == '\n') break;
        if (ch != '\r' && k + 1 < on) out[k++] = ch;
    }
    out[k] = 0; return 1;
}
static int nnum(int fd, const char *req, int64_t *v) {
    char b[128], *e; if (!nreq(fd, req, b, sizeof b)) return 0;
    long long x = strtoll(b, &e, 10); if (e == b || *e) return 0;
    *v = x; return 1;
}
static int refresh(JNIEnv *e, W *w) {
    int fd = nconn(e, w->node), ok; int64_t h, b, sum = 0; char req[128];
    if (fd < 0) return 0;
    ok = nnum(fd, "HEIGHT", &h);
    for (int i = -1; ok && i < w->nsub; i++) {
        snprintf(req, sizeof req, "BALANCE %s", i < 0 ? w->primary : w->subs[i]);
        if ((ok = nnum(fd, req, &b))) sum += b;
    }
    close(fd);
    if (ok) { w->daemon_h = w->local_h = h; w->balance = sum; }
    return ok;
}

/* ---- JNI ---- */
#define J(x) ((W *)(intptr_t)(x))
typedef struct { JNIEnv *e; jstring j; const char *s; } Str;
static Str str(JNIEnv *e, jstring j) { Str s = {e, j, j ? (*e)->GetStringUTFChars(e, j, 0) : 0}; return s; }
static const char *sv(Str *s) { return s->s ? s->s : ""; }
static void rel(Str *s) { if (s->s) (*s->e)->ReleaseStringUTFChars(s->e, s->j, s->s); }

JNIEXPORT jlong FN(createWallet)(JNIEnv *e, jclass c, jstring path, jstring pw, jstring node) {
    Str p = str(e, path), w = str(e, pw), n = str(e, node); uint8_t sec[SEC]; W *r = 0;
    FILE *f = fopen("/dev/urandom", "rb");
    if (f && fread(sec, 1, SEC, f) == SEC && *sv(&p)) r = wmake(sv(&p), sv(&w), sv(&n), sec);
    if (f) fclose(f);
    rel(&p); rel(&w); rel(&n); return (jlong)(intptr_t)r;
}
JNIEXPORT jlong FN(loadWallet)(JNIEnv *e, jclass c, jstring path, jstring pw, jstring node) {
    Str p = str(e, path), w = str(e, pw), n = str(e, node);
    W *r = *sv(&p) ? wload(sv(&p), sv(&w), sv(&n)) : 0;
    rel(&p); rel(&w); rel(&n); return (jlong)(intptr_t)r;
}
JNIEXPORT jlong FN(restoreWalletFromSeed)(JNIEnv *e, jclass c, jstring path, jstring pw, jstring seed, jstring node) {
    Str p = str(e, path), w = str(e, pw), s = str(e, seed), n = str(e, node);
    char buf[1024], *tok, *sp; uint8_t sec[SEC], h[32]; int cnt = 0, ok = 1; W *r = 0;
    snprintf(buf, sizeof buf, "%s", sv(&s));
    for (tok = strtok_r(buf, " \t\r\n", &sp); tok && ok; tok = strtok_r(0, " \t\r\n", &sp), cnt++) {
        int v = unword(tok);
        if (v < 0 || cnt >= SEC + 1) ok = 0;
        else if (cnt < SEC) sec[cnt] = (uint8_t)v;
        else { H(h, "seed", sec, SEC, 0, 0); ok = h[0] == v; }
    }
    if (ok && cnt == SEC + 1 && *sv(&p)) r = wmake(sv(&p), sv(&w), sv(&n), sec);
    rel(&p); rel(&w); rel(&s); rel(&n); return (jlong)(intptr_t)r;
}
JNIEXPORT jstring FN(getSeed)(JNIEnv *e, jclass c, jlong h) {
    char out[(SEC + 1) * 4], *o = out; uint8_t d[32];
    if (!h) return (*e)->NewStringUTF(e, "");
    H(d, "seed", J(h)->sec, SEC, 0, 0);
    for (int i = 0; i <= SEC; i++) { word(o, i < SEC ? J(h)->sec[i] : d[0]); o += 3; *o++ = i < SEC ? ' ' : 0; }
    return (*e)->NewStringUTF(e, out);
}
JNIEXPORT jstring FN(getPrimaryAddress)(JNIEnv *e, jclass c, jlong h) {
    return (*e)->NewStringUTF(e, h ? J(h)->primary : "");
}
JNIEXPORT jstring FN(createSubaddress)(JNIEnv *e, jclass c, jlong h, jstring label) {
    char a[80] = ""; Str l = str(e, label);
    if (h) {
        pthread_mutex_lock(&G);
        subaddr(J(h), a, (uint32_t)J(h)->nsub + 1);
        if (!addsub(J(h), a, sv(&l))) a[0] = 0;
        pthread_mutex_unlock(&G);
    }
    rel(&l); return (*e)->NewStringUTF(e, a);
}
JNIEXPORT jobjectArray FN(getAllSubaddressesExceptMain)(JNIEnv *e, jclass c, jlong h) {
    jclass sc = (*e)->FindClass(e, "java/lang/String"); W *w = J(h);
    pthread_mutex_lock(&G);
    jobjectArray r = (*e)->NewObjectArray(e, w ? w->nsub : 0, sc, 0);
    for (int i = 0; r && w && i < w->nsub; i++) {
        jstring s = (*e)->NewStringUTF(e, w->subs[i]);
        (*e)->SetObjectArrayElement(e, r, i, s); (*e)->DeleteLocalRef(e, s);
    }
    pthread_mutex_unlock(&G);
    return r;
}
JNIEXPORT jboolean FN(saveWallet)(JNIEnv *e, jclass c, jlong h) {
    if (!h) return JNI_FALSE;
    pthread_mutex_lock(&G); int ok = wsave(J(h)); pthread_mutex_unlock(&G);
    return ok ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT void FN(destroyWallet)(JNIEnv *e, jclass c, jlong h) {
    if (!h) return;
    pthread_mutex_lock(&G); wfree(J(h)); pthread_mutex_unlock(&G);
}
JNIEXPORT jboolean FN(connectNode)(JNIEnv *e, jclass c, jlong h, jstring node) {
    Str n = str(e, node); int64_t ht = 0; int ok = 0, fd;
    if (h && (fd = nconn(e, sv(&n))) >= 0) {
        ok = nnum(fd, "HEIGHT", &ht); close(fd);
        if (ok) { pthread_mutex_lock(&G); snprintf(J(h)->node, sizeof J(h)->node, "%s", sv(&n)); J(h)->daemon_h = ht; pthread_mutex_unlock(&G); }
    }
    rel(&n); return ok ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jboolean FN(refreshWallet)(JNIEnv *e, jclass c, jlong h) {
    if (!h) return JNI_FALSE;
    pthread_mutex_lock(&G); int ok = refresh(e, J(h)); pthread_mutex_unlock(&G);
    return ok ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jlong FN(getLocalBlockchainHeight)(JNIEnv *e, jclass c, jlong h) { return h ? J(h)->local_h : 0; }
JNIEXPORT jlong FN(getDaemonBlockchainHeight)(JNIEnv *e, jclass c, jlong h) { return h ? J(h)->daemon_h : 0; }
JNIEXPORT jlong FN(getBalance)(JNIEnv *e, jclass c, jlong h) { return h ? J(h)->balance : 0; }
JNIEXPORT jboolean FN(sendTransaction)(JNIEnv *e, jclass c, jlong h, jstring to, jlong amount) {
    Str t = str(e, to); const char *a = sv(&t); char rep[128] = ""; int ok = 0, fd;
    W *w = J(h);
    if (w && amount > 0 && *a && strlen(a) < 200 && !strpbrk(a, " \t\r\n")) {
        pthread_mutex_lock(&G);
        size_t n = 256 + strlen(a) + 80 * (size_t)(w->nsub + 1); char *req = malloc(n);
        if (req && (fd = nconn(e, w->node)) >= 0) {
            int k = snprintf(req, n, "TRANSFER %s %lld %s", a, (long long)amount, w->primary);
            for (int i = 0; i < w->nsub; i++) k += snprintf(req + k, n - k, " %s", w->subs[i]);
            ok = nreq(fd, req, rep, sizeof rep) && !strcmp(rep, "OK");
            close(fd);
            if (ok) refresh(e, w);
        }
        free(req);
        pthread_mutex_unlock(&G);
    }
    rel(&t); return ok ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT void FN(setHashRate)(JNIEnv *e, jclass c, jlong h, jdouble rate) { if (h) J(h)->hashrate = rate; }
JNIEXPORT jboolean FN(canUseJIT)(JNIEnv *e, jclass c) { return jit ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT void FN(disableJIT)(JNIEnv *e, jclass c) { jit = 0; }
