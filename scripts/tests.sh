#!/usr/bin/env bash
# Construit ICTeNA et lance ses tests : la base MariaDB (scripts/base_donnees.sh) et un écran X
# (Xvfb quand il n'y en a pas) sont démarrés d'abord.
set -e
cd "$(dirname "$0")/.."
bash scripts/base_donnees.sh
if [ -z "$DISPLAY" ]; then
    if ! command -v Xvfb >/dev/null 2>&1; then
        apt-get update -qq
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb >/dev/null
    fi
    export DISPLAY=:77
    if ! xdpyinfo -display "$DISPLAY" >/dev/null 2>&1; then
        (Xvfb "$DISPLAY" -screen 0 1600x1000x24 >/dev/null 2>&1 &)
        sleep 2
    fi
fi
mvn -B test
