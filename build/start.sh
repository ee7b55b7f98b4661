#!/usr/bin/env bash
# Starts the app under Robolectric as a launcher does (MAIN/LAUNCHER intent), with the stub server
# of stubs/ standing in for the servers, prints the texts of its first screens and, where
# Robolectric has its native graphics library (x86_64), saves them as PNGs in target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
mode=LEGACY
case "$(uname -m)" in x86_64|amd64) mode=NATIVE;; esac
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dgraphics.mode=$mode "$@"
