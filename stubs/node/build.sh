#!/bin/sh
# Builds the node stand-in: build.sh OUT  ->  OUT/classes/NodeStub.class  (run: java -cp OUT/classes NodeStub <port>)
set -e
OUT=${1:?usage: $0 OUTDIR}
mkdir -p "$OUT/classes"
javac --release 17 -d "$OUT/classes" "$(dirname "$0")/NodeStub.java"
