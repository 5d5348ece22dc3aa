#!/bin/sh
# Builds the wallet stand-in: build.sh OUT  ->  OUT/lib/libwallet.so
set -e
OUT=${1:?usage: $0 OUTDIR}
JDK=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$OUT/lib"
gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUT/lib/libwallet.so" "$(dirname "$0")/wallet.c" -lpthread
