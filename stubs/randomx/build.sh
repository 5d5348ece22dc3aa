#!/bin/sh
# Usage: build.sh OUT -> builds $OUT/lib/librandomxbridge.so (JNI glue over Debian's librandomx).
set -eu
OUT=${1:?usage: build.sh OUT}
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$OUT/lib"
gcc -O2 -shared -fPIC -Wall -I"$JH/include" -I"$JH/include/linux" \
  "$(dirname "$0")/randomxbridge.c" -o "$OUT/lib/librandomxbridge.so" -lrandomx -lpthread
