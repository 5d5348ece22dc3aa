#!/bin/sh
# Usage: build.sh OUT -> compiles PoolStub into $OUT/classes (run: java -cp $OUT/classes PoolStub <port> [target-hex] [job-seconds]).
set -eu
OUT=${1:?usage: build.sh OUT}
mkdir -p "$OUT/classes"
javac -d "$OUT/classes" "$(dirname "$0")/PoolStub.java"
